package app.launcher;

public final class Equality {
    private Equality() {
    }

    /** Null-safe equals: two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
