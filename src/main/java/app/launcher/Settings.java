package app.launcher;

/** text is a prebuilt layout that a Printer appends as one part. */
public final class Settings {
    public final Object text;

    public Settings(Object text) {
        this.text = text;
    }
}
