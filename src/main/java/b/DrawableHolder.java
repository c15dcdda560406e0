package b;

import android.graphics.drawable.Drawable;

/** Carries an icon, or null for none. */
public final class DrawableHolder {
    public final Drawable drawable;

    public DrawableHolder(Drawable drawable) {
        this.drawable = drawable;
    }
}
