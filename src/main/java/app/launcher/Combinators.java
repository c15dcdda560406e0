package app.launcher;

/** Combines the steps of a Parser or a Printer. */
public final class Combinators {
    private Combinators() {
    }

    public static void accept(Parser parser, char c) {
        parser.literal(String.valueOf(c));
    }

    public static void accept(Printer printer, char c) {
        printer.append(String.valueOf(c));
    }

    /** Applies step until it fails; the failed try reads nothing. */
    public static void repeat(Parser parser, Function step) {
        while (true) {
            int pos = parser.pos;
            try {
                step.apply(parser);
            } catch (IllegalArgumentException e) {
                parser.pos = pos;
                return;
            }
        }
    }

    /** The text s, then step. */
    public static void sequence(Parser parser, String s, Function step) {
        parser.literal(s);
        step.apply(parser);
    }

    public static void sequence(Printer printer, String s, Function step) {
        printer.append(s);
        step.apply(printer);
    }

    /** A printer writes one form, the primary; the alternatives are the forms only a reader takes. */
    public static void alternate(Printer printer, Function[] alternatives, Function primary) {
        primary.apply(printer);
    }
}
