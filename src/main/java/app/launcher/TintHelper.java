package app.launcher;

import android.content.Context;

import bitpit.launcher.theming.ColorPalette;

public final class TintHelper {
    /** The colors an icon is drawn in under the palette. */
    public static TintColors resolve(IconState icon, ColorPalette palette, Context context) {
        return new TintColors(palette.foreground, palette.background);
    }
}
