package app.launcher;

import java.text.NumberFormat;

public final class AmountFormatter {
    private AmountFormatter() {
    }

    /** The amount as text in the default locale, e.g. 1234.5 gives "1,234.5". */
    public static String format(double amount) {
        return NumberFormat.getInstance().format(amount);
    }
}
