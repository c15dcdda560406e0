package app.launcher;

import android.graphics.PointF;

/** One cubic segment: its two control points (controlPoint1, controlPoint2) and its end (vertex). */
public final class CurveVertex {
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();
    public final PointF vertex = new PointF();
}
