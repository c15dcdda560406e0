package app.launcher;

public final class ValueHolder2 {
    public final Object type;

    public ValueHolder2(Object type) {
        this.type = type;
    }
}
