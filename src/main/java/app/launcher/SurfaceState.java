package app.launcher;

import android.view.Surface;

/** The video output: its surface, where frames are reported, and the source to stop. */
public final class SurfaceState {
    public Surface surface;
    public SurfaceCallbackHolder surfaceCallbacks;
    public boolean rendered;
    public Releasable releasable;
    public int width;
    public int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
