package app.launcher;

/** A button shown in the toolbar; a value class compared by its fields. */
public interface ToolbarButton {
}
