package app.launcher;

import android.graphics.PointF;

/** One cubic segment: its two control points (controlPointIn, vertex) and its end (controlPointOut). */
public final class CurveVertex {
    public final PointF controlPointIn = new PointF();
    public final PointF vertex = new PointF();
    public final PointF controlPointOut = new PointF();
}
