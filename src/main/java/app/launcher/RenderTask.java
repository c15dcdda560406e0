package app.launcher;

import android.view.Surface;

/** Tells the holder's listener that a frame was rendered to surface at the given time. */
public final class RenderTask implements Runnable {
    public final SurfaceCallbackHolder holder;
    public final Surface surface;
    public final long renderTimeMs;

    public RenderTask(SurfaceCallbackHolder holder, Surface surface, long renderTimeMs) {
        this.holder = holder;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        holder.listener.onFrameRendered(surface, renderTimeMs);
    }
}
