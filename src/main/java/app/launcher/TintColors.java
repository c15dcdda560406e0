/*
 * A tint and background color pair; TintHelper.resolve fills it from a palette.
 */
package app.launcher;

public final class TintColors {
    public final int tint;
    public final int background;

    public TintColors(int tint, int background) {
        this.tint = tint;
        this.background = background;
    }
}
