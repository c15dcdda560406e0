package app.launcher;

import android.graphics.drawable.Drawable;

public final class DrawableResolver {
    private DrawableResolver() {
    }

    /** drawable, or the app's drawable resource res when drawable is null. */
    public static Drawable resolve(Drawable drawable, int res) {
        return drawable != null ? drawable : App.instance.getDrawable(res);
    }
}
