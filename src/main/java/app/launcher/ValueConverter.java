package app.launcher;

/** Provides the value bound to a type: the bound object itself. */
public final class ValueConverter {
    public static final ValueConverter INSTANCE = new ValueConverter();

    public Object convert(ValueType type) {
        return type;
    }
}
