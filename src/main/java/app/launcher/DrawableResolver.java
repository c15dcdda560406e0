package app.launcher;

import android.graphics.drawable.Drawable;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class DrawableResolver {
    private DrawableResolver() {
    }

    /** A kotlin.Lazy of initializer's value; mode is the LazyThreadSafetyMode's ordinal + 1. */
    public static Object lazy(int mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    /** drawable, or the app's drawable resource res when drawable is null. */
    public static Drawable resolve(Drawable drawable, int res) {
        return drawable != null ? drawable : App.instance.getDrawable(res);
    }
}
