/*
 * Stores the vertex list by reference: the field is final, but its contents stay open to change.
 */
package app.launcher;

import android.graphics.PointF;

import java.util.ArrayList;

/** A shape of cubic segments (CurveVertex) from initialPoint, closed or open. */
public final class ShapeData {
    public final ArrayList<CurveVertex> vertices;
    public PointF initialPoint;
    public boolean closed;

    public ShapeData() {
        this(null, false, new ArrayList<>());
    }

    public ShapeData(PointF initialPoint, boolean closed, ArrayList<CurveVertex> vertices) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.vertices = vertices;
    }

    public void setInitialPoint(float x, float y) {
        // Sets the point in place, so initialPoint must not be null; the no-argument constructor
        // leaves it null.
        initialPoint.set(x, y);
    }
}
