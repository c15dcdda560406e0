package app.launcher;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Path trimming. An instance is a shape's corner-rounding modifier: radius is the corner radius,
 * shapeCache the rounded shape it last built.
 */
public final class TrimPathUtils {
    public final ObservableValue<Float> radius;
    public ShapeData shapeCache;

    public TrimPathUtils(ObservableValue<Float> radius) {
        this.radius = radius;
    }

    /**
     * Keeps the part of path from start to end (fractions of its length), moved on by offset and
     * wrapping past the end.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length < 1f || Math.abs(end - start) >= 1f) {
            return;
        }
        float from = (Math.min(start, end) + offset) % 1f * length;
        from = from < 0 ? from + length : from;
        float to = from + Math.abs(end - start) * length;
        Path trimmed = new Path();
        measure.getSegment(from, Math.min(to, length), trimmed, true);
        if (to > length) {
            Path wrapped = new Path();
            measure.getSegment(0f, to - length, wrapped, true);
            trimmed.addPath(wrapped);
        }
        path.set(trimmed);
    }

    /** index modulo size, never negative. */
    public static int wrapIndex(int index, int size) {
        return Math.floorMod(index, size);
    }
}
