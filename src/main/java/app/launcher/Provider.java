package app.launcher;

/** Gives the value its factory makes, made once until refresh() drops it. */
public final class Provider implements Refreshable {
    private final Function factory;
    private Object value;

    public Provider(Function factory) {
        this.factory = factory;
    }

    public Object get() {
        if (value == null) {
            value = factory.apply(null);
        }
        return value;
    }

    @Override
    public void refresh() {
        value = null;
    }
}
