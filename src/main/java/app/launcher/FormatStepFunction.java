/*
 * Each instance runs one fixed Printer step chosen by kind: it writes literal text, adds a digit
 * node, or hands on to SurveyStepFunction steps. Kind 0 and any unlisted kind write nothing.
 */
package app.launcher;

import kotlin.Unit;

/** The Printer steps that SurveyStepFunction 21 hands on as FormatStepFunction kinds. */
public final class FormatStepFunction implements Function {
    public final int kind;

    public FormatStepFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        Printer printer = (Printer) obj;
        switch (kind) {
            case 1:
                // The seconds.
                Combinators.accept(printer, ':');
                printer.addNode(new Node(new Digits(2)));
                break;
            case 2:
                printer.append("UT");
                break;
            case 3:
                printer.append("Z");
                break;
            case 4:
                // Writes GMT, then whatever SurveyStepFunction 29 prints.
                Combinators.sequence(printer, "GMT", new SurveyStepFunction(29));
                break;
            case 5:
                // Only the primary, SurveyStepFunction 28, is printed; SurveyStepFunction 27 is
                // the form only a reader accepts.
                Combinators.alternate(printer, new Function[]{new SurveyStepFunction(27)}, new SurveyStepFunction(28));
                break;
            case 6:
                Combinators.accept(printer, '-');
                break;
            case 7:
                Combinators.accept(printer, ' ');
                break;
            case 8:
                // The month as a number.
                printer.add(new Node(new Digits(2)));
                break;
            default:
                // 0: the empty form.
                break;
        }
        return Unit.INSTANCE;
    }
}
