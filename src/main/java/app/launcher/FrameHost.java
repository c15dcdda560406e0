/*
 * Fans frame callbacks out in the order listeners were added; since it is a FrameListener itself,
 * one host can be added to another.
 */
package app.launcher;

import android.view.Surface;

import java.util.ArrayList;

/** Passes each rendered frame on to every listener added. */
public final class FrameHost implements FrameListener {
    public final ArrayList<FrameListener> listeners = new ArrayList<>();

    public void addListener(FrameListener listener) {
        // Duplicates are kept, so a listener added twice hears each frame twice.
        listeners.add(listener);
    }

    @Override
    public void onFrameRendered(Surface surface, long renderTimeMs) {
        for (FrameListener listener : listeners) {
            listener.onFrameRendered(surface, renderTimeMs);
        }
    }
}
