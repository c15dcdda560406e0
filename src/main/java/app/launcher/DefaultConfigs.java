package app.launcher;

public final class DefaultConfigs {
    public static final DefaultConfig DEFAULT = new DefaultConfig();

    private DefaultConfigs() {
    }
}
