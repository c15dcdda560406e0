package app.launcher;

/**
 * Signals that something changed, without passing the new value.
 */
public interface UpdateListener {
    void onUpdate();
}
