package app.launcher;

/** A value that a binder publishes and its views read. */
public final class ObservableValue<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
