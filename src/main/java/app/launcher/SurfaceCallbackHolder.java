package app.launcher;

import android.os.Handler;

/** Where rendered frames are reported: the listener, called on value when that is set. */
public final class SurfaceCallbackHolder {
    public final Handler value;
    public final FrameListener listener;

    public SurfaceCallbackHolder(Handler value, FrameListener listener) {
        this.value = value;
        this.listener = listener;
    }
}
