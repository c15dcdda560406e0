package bitpit.launcher.theming;

/** The colors a theme gives: icons and text in foreground, their backdrop in background (0 = none). */
public final class ColorPalette {
    public final int foreground;
    public final int background;

    public ColorPalette(int foreground, int background) {
        this.foreground = foreground;
        this.background = background;
    }
}
