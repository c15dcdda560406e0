package app.launcher;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Path trimming. An instance is a shape's corner-rounding modifier: offset is the corner radius,
 * shapeCache the rounded shape it last built.
 */
public final class TrimPathUtils {
    public static final Matrix MATRIX = new Matrix();

    public final ObservableValue<Float> offset;
    public ShapeData shapeCache;

    public TrimPathUtils(ObservableValue<Float> offset) {
        this.offset = offset;
    }

    /**
     * Keeps the part of path from start to end (fractions of its length), moved on by offset and
     * wrapping past the end. Curves are kept as lines within half a pixel.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        float length = Math.abs(end - start);
        if (length >= 1f) {
            return;
        }
        float from = Math.min(start, end) + offset;
        from -= (float) Math.floor(from);
        float[] points = path.approximate(0.5f);
        Path trimmed = new Path();
        addPart(trimmed, points, from, Math.min(from + length, 1f));
        addPart(trimmed, points, 0f, from + length - 1f);
        path.set(trimmed);
    }

    // points holds (fraction, x, y) triples; a repeated fraction starts a new contour.
    private static void addPart(Path out, float[] points, float from, float to) {
        boolean drawing = false;
        for (int i = 3; i < points.length; i += 3) {
            float f0 = points[i - 3];
            float f1 = points[i];
            float a = Math.max(from, f0);
            float b = Math.min(to, f1);
            if (f1 == f0 || a >= b) {
                drawing = false;
                continue;
            }
            float x0 = points[i - 2];
            float y0 = points[i - 1];
            float dx = (points[i + 1] - x0) / (f1 - f0);
            float dy = (points[i + 2] - y0) / (f1 - f0);
            if (!drawing) {
                out.moveTo(x0 + dx * (a - f0), y0 + dy * (a - f0));
                drawing = true;
            }
            out.lineTo(x0 + dx * (b - f0), y0 + dy * (b - f0));
        }
    }

    /** index modulo size, never negative. */
    public static int wrapIndex(int index, int size) {
        return Math.floorMod(index, size);
    }
}
