package app.launcher;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsHolder {
    /** The shared zone layout, built on first use. */
    public static final Lazy settings = LazyKt.lazy(() -> {
        Printer zone = new Printer();
        zone.add(new Node(new Zone()));
        return new Settings(zone);
    });

    private SettingsHolder() {
    }
}
