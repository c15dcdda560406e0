package app.launcher;

public final class Strings {
    private Strings() {
    }

    /** Appends s and then the closing quote to sb, and returns the whole text. */
    public static String appendQuoted(StringBuilder sb, String s, char quote) {
        return sb.append(s).append(quote).toString();
    }
}
