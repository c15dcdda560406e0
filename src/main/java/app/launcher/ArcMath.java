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

    /** Makes the instance factory of definition and registers it in host under its type and qualifier. */
    public static b.BoundFactory bind(ConfigState definition, b.ScopedHost host) {
        b.BoundFactory factory = new b.BoundFactory(definition);
        host.put(definition.primaryType, definition.qualifier, factory);
        return factory;
    }
}
