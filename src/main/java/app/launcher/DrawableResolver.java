package app.launcher;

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
}
