package app.launcher;

/** The flags an update lambda switches on. */
public final class SettingsState {
    public boolean registered;
    public boolean completed;
    public boolean enabled;
}
