package app.launcher;

/** A switch: on or off, and locked when it may not be used. */
public final class Toggle {
    private final boolean enabled;
    private final boolean locked;

    public Toggle(boolean enabled, boolean locked) {
        this.enabled = enabled;
        this.locked = locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }
}
