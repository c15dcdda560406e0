package app.launcher;

public final class LaunchTypes {
    private LaunchTypes() {
    }

    /** The stored normalized_label text as a LaunchType; any text, "" included, is taken. */
    public static LaunchType parse(String text) {
        return new LaunchType(text);
    }
}
