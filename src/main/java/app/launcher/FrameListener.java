/*
 * A callback taking each rendered frame's Surface and its render time.
 */
package app.launcher;

import android.view.Surface;

public interface FrameListener {
    void onFrameRendered(Surface surface, long renderTimeMs);
}
