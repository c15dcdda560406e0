package app.launcher;

import android.graphics.Path;
import android.graphics.PointF;

public final class MathUtils {
    private MathUtils() {
    }

    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    /** (a - b) * t + c: with c = b, the point t of the way from b to a. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** Writes shape into path; a segment whose control points lie on its ends becomes a line. */
    public static void toPath(ShapeData shape, Path path) {
        path.reset();
        PointF current = new PointF(shape.initialPoint.x, shape.initialPoint.y);
        path.moveTo(current.x, current.y);
        for (CurveVertex v : shape.vertices) {
            PointF end = v.vertex;
            if (v.controlPoint1.equals(current) && v.controlPoint2.equals(end)) {
                path.lineTo(end.x, end.y);
            } else {
                path.cubicTo(v.controlPoint1.x, v.controlPoint1.y, v.controlPoint2.x, v.controlPoint2.y, end.x, end.y);
            }
            current.set(end);
        }
        if (shape.closed) {
            path.close();
        }
    }
}
