/*
 * An immutable value: the constructor sets all four private fields once, and each field has one
 * getter, with the booleans read through isValid and getVisible. Nothing here relates valid to
 * visible or checks the two states for null.
 */
package app.launcher;

/** A theme change for the toolbar: its state, its icon and whether it shows. */
public final class ThemeEvent {
    private final boolean valid;
    private final ToolbarState toolbarState;
    private final IconState iconState;
    private final boolean visible;

    public ThemeEvent(boolean valid, ToolbarState toolbarState, IconState iconState, boolean visible) {
        this.valid = valid;
        this.toolbarState = toolbarState;
        this.iconState = iconState;
        this.visible = visible;
    }

    public boolean isValid() {
        return valid;
    }

    public ToolbarState getToolbarState() {
        return toolbarState;
    }

    public IconState getIconState() {
        return iconState;
    }

    public boolean getVisible() {
        return visible;
    }
}
