package app.launcher;

public final class ArcMath {
    private ArcMath() {
    }

    /** Adds the hash of s (0 for null) to h, then multiplies by m. */
    public static int addHash(String s, int h, int m) {
        return (h + (s == null ? 0 : s.hashCode())) * m;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
