package app.launcher;

/** Wraps one value, a ValueHolder where it is unwrapped. */
public final class ValueWrapper {
    public Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
