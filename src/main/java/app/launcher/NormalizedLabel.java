package app.launcher;

/** The normalized label of a shortcut, the text its label is matched and sorted by. */
public final class NormalizedLabel {
    public static final Object Companion = new Object();
    public final String value;

    public NormalizedLabel(String value) {
        this.value = value;
    }
}
