package app.launcher;

import java.util.WeakHashMap;

/** View helpers; viewMap keeps per-view state without keeping the views alive. */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}
