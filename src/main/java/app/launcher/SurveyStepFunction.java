/*
 * Runs one of many small actions picked by the step number: appending question classes to a
 * ConfigState, filling in dialog hosts, building a survey question, reading a held value, and
 * driving Parser and Printer combinators. Several steps create further instances with other step
 * numbers and pass them to Combinators, so one call can nest others: 20 leads to 12 and then 17,
 * and 14 leads to 15, 16 and 18. Step 21 likewise draws on steps 22 to 26. Numbers outside 0 to 28
 * all reach the default branch.
 */
package app.launcher;

import android.content.Context;

import bitpit.launcher.R;
import bitpit.launcher.usage.survey.SurveyQuestionType;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

// Holds the bodies of several small lambdas; the step chosen at construction selects which one runs.
public final class SurveyStepFunction implements Function {
    /**
     * Fixed for the instance's life; apply switches on it on each call, so the same instance
     * always takes the same branch.
     */
    public final int step;

    public SurveyStepFunction(int step) {
        this.step = step;
    }

    /**
     * Always returns Unit.INSTANCE except for steps 9 and 11. obj is cast to the type each
     * step expects, so passing the wrong type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        // Shared return value for every branch that produces no result of its own.
        Unit result = Unit.INSTANCE;
        switch (this.step) {
            case 0:
                ConfigState state = (ConfigState) obj;
                // Replaces items with the value CollectionsKt.plus returns, so items must not
                // be cached elsewhere before this call. Steps 1 and 3 to 7 differ from this one
                // only in the question class.
                state.items = CollectionsKt.plus(state.items, ClassRefProvider.of(RatingQuestion.class));
                return result;
            case 1:
                ConfigState state1 = (ConfigState) obj;
                state1.items = CollectionsKt.plus(state1.items, ClassRefProvider.of(TextQuestion.class));
                return result;
            case 2:
                // Casts obj but leaves items as they are, so a wrong argument type still throws
                // here.
                ConfigState state2 = (ConfigState) obj;
                return result;
            case 3:
                ConfigState state3 = (ConfigState) obj;
                state3.items = CollectionsKt.plus(state3.items, ClassRefProvider.of(ChoiceQuestion.class));
                return result;
            case 4:
                ConfigState state4 = (ConfigState) obj;
                state4.items = CollectionsKt.plus(state4.items, ClassRefProvider.of(YesNoQuestion.class));
                return result;
            case 5:
                ConfigState state5 = (ConfigState) obj;
                state5.items = CollectionsKt.plus(state5.items, ClassRefProvider.of(NpsQuestion.class));
                return result;
            case 6:
                ConfigState state6 = (ConfigState) obj;
                state6.items = CollectionsKt.plus(state6.items, ClassRefProvider.of(EmailQuestion.class));
                return result;
            case 7:
                ConfigState state7 = (ConfigState) obj;
                state7.items = CollectionsKt.plus(state7.items, ClassRefProvider.of(DateQuestion.class));
                return result;
            case 8:
                DialogHost dialog = (DialogHost) obj;
                // The title and button strings are resolved through the dialog host's own context.
                Context context = dialog.context;
                dialog.setTitle(context.getText(R.string.usage_breaker));
                DialogBuilder.setIcon(dialog, R.drawable.ic_ip_act_timer, 6);
                DialogBuilder.setPositiveButton(dialog, DialogTextResolver.resolveButtonText(context, R.string.wi_survey_usage_breaker_onboarding_message, dialog, 6, R.string.button_count_me_in), null, false, false, null, 62);
                DialogBuilder.setNegativeButton(dialog, context.getText(R.string.button_no_thanks), null, 6);
                return result;
            case 9:
                Context feedbackContext = (Context) obj;
                CharSequence title = feedbackContext.getText(R.string.survey_thanks_and_other_feedback_title);
                // The same resolved title fills two argument slots; the other text argument is
                // empty and the last two are null.
                return new SurveyQuestion(SurveyQuestionType.USAGE_BREAKER_OTHER_FEEDBACK, "", title, title, null, null);
            case 10:
                DialogHost permissionDialog = (DialogHost) obj;
                DialogBuilder.setIcon(permissionDialog, R.drawable.ic_ip_act_shield, 2);
                Context context2 = permissionDialog.context;
                DialogBuilder.setMessage(permissionDialog, DialogTextResolver.resolveWithTitle(context2, R.string.dialog_permission_required_title, permissionDialog, R.string.usage_stats_permission_text), 6);
                DialogBuilder.setPositiveButton(permissionDialog, context2.getText(R.string.button_grant_permission), null, false, false, null, 62);
                // Adds the standard Cancel button after the button set above.
                permissionDialog.setCancelButton(null);
                return result;
            case 11:
                // Besides step 9, the only step that returns something other than Unit.
                return ((ValueHolder) obj).value;
            case 12:
                Parser parser = (Parser) obj;
                // Order matters: spaces are skipped and ':' accepted before the key is read, then
                // step 17 is handed to repeat, which itself accepts ':' and reads a value.
                parser.skipSpaces();
                Combinators.accept(parser, ':');
                parser.readKey();
                Combinators.repeat(parser, new SurveyStepFunction(17));
                return result;
            // Same body as step 19.
            case 13:
                ((Parser) obj).literal("z");
                return result;
            case 14:
                // Pairs the literal "Z" with step 15, which skips spaces and then repeats step 16,
                // which reads a key and then repeats step 18 to read values.
                Combinators.sequence((Parser) obj, "Z", new SurveyStepFunction(15));
                return result;
            case 15:
                Parser parser3 = (Parser) obj;
                parser3.skipSpaces();
                Combinators.repeat(parser3, new SurveyStepFunction(16));
                return result;
            case 16:
                Parser parser2 = (Parser) obj;
                parser2.readKey();
                Combinators.repeat(parser2, new SurveyStepFunction(18));
                return result;
            case 17:
                Parser parser6 = (Parser) obj;
                Combinators.accept(parser6, ':');
                parser6.readValue();
                return result;
            case 18:
                ((Parser) obj).readValue();
                return result;
            case 19:
                ((Parser) obj).literal("z");
                return result;
            case 20:
                // Same shape as step 14 but nested through step 12, which accepts ':' before each
                // key and again, through step 17, before each value.
                Combinators.sequence((Parser) obj, "Z", new SurveyStepFunction(12));
                return result;
            case 21:
                Printer printer = (Printer) obj;
                // Each alternate call gets an array of functions plus one more function; the calls
                // run in source order on one printer, mixing FormatStepFunction steps with steps
                // 22 to 26 of this class.
                Combinators.alternate(printer, new Function[]{new FormatStepFunction(0)}, new FormatStepFunction(5));
                printer.add(new Node(new Digits(1)));
                Combinators.alternate(printer, new Function[]{new FormatStepFunction(6)}, new FormatStepFunction(7));
                Combinators.alternate(printer, new Function[]{new FormatStepFunction(8)}, new SurveyStepFunction(22));
                Combinators.alternate(printer, new Function[]{new SurveyStepFunction(23)}, new SurveyStepFunction(24));
                Combinators.alternate(printer, new Function[]{new SurveyStepFunction(25)}, new SurveyStepFunction(26));
                Combinators.accept(printer, ' ');
                // The hour and minute nodes are joined by ':' through accept, then the ":0"
                // literal is paired with FormatStepFunction step 1.
                printer.addNode(new Node(new Hour()));
                Combinators.accept(printer, ':');
                printer.addNode(new Node(new Minute()));
                Combinators.sequence(printer, ":0", new FormatStepFunction(1));
                // A plain space precedes the final alternate, whose array holds two functions
                // instead of one.
                DialogTextResolver.appendText(printer, " ");
                Combinators.alternate(printer, new Function[]{new FormatStepFunction(2), new FormatStepFunction(3)}, new FormatStepFunction(4));
                return result;
            case 22:
                Printer printer2 = (Printer) obj;
                // Adds a separator node built on Separators.SPACE, rather than accepting a ' '
                // character as step 24 does.
                Separators separators = Separators.SPACE;
                printer2.add(new Node(new SeparatorPart(separators)));
                return result;
            case 23:
                Combinators.accept((Printer) obj, '-');
                return result;
            case 24:
                Combinators.accept((Printer) obj, ' ');
                return result;
            case 25:
                Printer printer4 = (Printer) obj;
                // Adds a zone node, while step 26 appends milliseconds instead; step 21 passes 25
                // in the array and 26 as the separate function.
                printer4.add(new Node(new Zone()));
                return result;
            case 26:
                Printer printer5 = (Printer) obj;
                DialogTextResolver.appendMillis(printer5);
                return result;
            case 27:
                // Step 27 accepts a single ',', whereas step 28 appends the two-character text ",
                // ".
                Combinators.accept((Printer) obj, ',');
                return result;
            case 28:
                Printer printer11 = (Printer) obj;
                DialogTextResolver.appendText(printer11, ", ");
                return result;
            default:
                Printer printer55 = (Printer) obj;
                // Reads the current value of SettingsHolder.settings on each call and casts it to
                // Settings; a value of any other type throws ClassCastException.
                Settings settings = (Settings) SettingsHolder.settings.getValue();
                // Null settings leave the printer untouched and still return Unit.
                if (Objects.nonNull(settings)) {
                    printer55.append(settings.text);
                }
                return result;
        }
    }
}
