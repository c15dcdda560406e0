package app.launcher;

/**
 * String building that the data classes' equals/toString code calls.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** Returns a + b + last. */
    public static String concat(char last, String a, String b) {
        return a + b + last;
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
