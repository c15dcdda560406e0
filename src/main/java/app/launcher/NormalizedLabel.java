package app.launcher;

/** The normalized label of a shortcut, the text its label is matched and sorted by. */
public final class LaunchType {
    public static final Object Companion = new Object();
    public final String value;

    public LaunchType(String value) {
        this.value = value;
    }
}
