package app.launcher;

public final class Modes {
    public static final Mode DEFAULT = Mode.DEFAULT;

    private Modes() {
    }
}
