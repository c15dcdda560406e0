/*
 * Produces an animated Path for each frame by blending two keyframe shapes vertex by vertex, then
 * optionally rounding sharp corners through the shape modifiers. getValue writes the blend into
 * the reused interpolatedShape and lets each TrimPathUtils modifier rebuild it into that
 * modifier's own shapeCache. It then converts the final shape into resultPath. When the inherited
 * valueCallback is set, the computed resultPath is not returned; the callback's result for paths
 * of the raw keyframe shapes is returned instead. The output lives in fields that are reused
 * between calls, so a returned path is overwritten by the next getValue.
 */
package app.launcher;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeKeyframeAnimation extends KeyframeAnimation {
    /**
     * Scratch shape reused on every getValue call; its vertex list is grown or trimmed to match
     * the keyframes each time.
     */
    public final ShapeData interpolatedShape = new ShapeData();
    public final Path resultPath;
    /**
     * Created together with tempPathB the first time a value callback needs them, then reused.
     */
    public Path tempPathA;
    public Path tempPathB;
    /**
     * Elements are cast to TrimPathUtils in getValue; null or empty means no corner rounding is
     * done.
     */
    public ArrayList shapeModifiers;

    public ShapeKeyframeAnimation(List list) {
        super(list);
        this.resultPath = new Path();
    }

    @Override
    public final boolean hasShapeModifiers() {
        // Null and empty lists both count as having no modifiers.
        if (shapeModifiers != null && !shapeModifiers.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public final Object getValue(KeyframeValue keyframeValue, float f) {
        ShapeData shapeData = (ShapeData) keyframeValue.startValue;
        ShapeData shapeData2 = (ShapeData) keyframeValue.endValue;
        boolean isOpenEnd = false;
        // With no end value the start shape is blended with itself, so the result equals the start
        // shape for any f.
        ShapeData shapeData3 = shapeData2 == null ? shapeData : shapeData2;
        ShapeData interpolatedShape = this.interpolatedShape;
        ArrayList vertices = interpolatedShape.vertices;
        if (interpolatedShape.initialPoint == null) {
            interpolatedShape.initialPoint = new PointF();
        }
        // The result is closed if either keyframe is closed.
        interpolatedShape.closed = (shapeData.closed || shapeData3.closed);
        int size = shapeData.vertices.size();
        int size2 = shapeData3.vertices.size();
        // Mismatched counts are only logged; blending continues over the shorter list and drops
        // the extra trailing vertices of the longer shape. Example: 5 and 4 vertices give 4
        // blended vertices.
        if (size != size2) {
            Logger.warn("Curves must have the same number of control points. Shape 1: " + size + "\tShape 2: " + size2);
        }
        int min = Math.min(size, size2);
        // Resize the reused list to exactly min, adding fresh vertices or removing from the end,
        // so no stale vertices from an earlier call survive.
        if (vertices.size() < min) {
            for (int size3 = vertices.size(); size3 < min; size3++) {
                vertices.add(new CurveVertex());
            }
        } else if (vertices.size() > min) {
            for (int size4 = vertices.size() - 1; size4 >= min; size4--) {
                vertices.remove(vertices.size() - 1);
            }
        }
        PointF pointF = shapeData.initialPoint;
        PointF pointF2 = shapeData3.initialPoint;
        interpolatedShape.setInitialPoint(MathUtils.lerp(pointF.x, pointF2.x, f), MathUtils.lerp(pointF.y, pointF2.y, f));
        // Each output vertex takes both control points and its position from the same-index
        // vertices of the two keyframes, blended by MathUtils.lerp with weight f and written in
        // place into its existing PointF objects.
        for (int size5 = vertices.size() - 1; size5 >= 0; size5--) {
            CurveVertex curveVertex = shapeData.vertices.get(size5);
            CurveVertex curveVertex2 = shapeData3.vertices.get(size5);
            PointF pointF3 = curveVertex.controlPoint1;
            PointF pointF4 = curveVertex.controlPoint2;
            PointF pointF5 = curveVertex.vertex;
            PointF pointF6 = curveVertex2.controlPoint1;
            PointF pointF7 = curveVertex2.controlPoint2;
            PointF pointF8 = curveVertex2.vertex;
            CurveVertex curveVertex3 = (CurveVertex) vertices.get(size5);
            float lerp = MathUtils.lerp(pointF3.x, pointF6.x, f);
            float lerp2 = MathUtils.lerp(pointF3.y, pointF6.y, f);
            curveVertex3.controlPoint1.set(lerp, lerp2);
            CurveVertex curveVertex4 = (CurveVertex) vertices.get(size5);
            float lerp3 = MathUtils.lerp(pointF4.x, pointF7.x, f);
            float lerp4 = MathUtils.lerp(pointF4.y, pointF7.y, f);
            curveVertex4.controlPoint2.set(lerp3, lerp4);
            CurveVertex curveVertex5 = (CurveVertex) vertices.get(size5);
            float lerp5 = MathUtils.lerp(pointF5.x, pointF8.x, f);
            float lerp6 = MathUtils.lerp(pointF5.y, pointF8.y, f);
            curveVertex5.vertex.set(lerp5, lerp6);
        }
        // Each modifier reads interpolatedShape, which an earlier modifier may have replaced
        // with its own shapeCache. The effects therefore chain.
        if (this.shapeModifiers != null) {
            for (int size6 = this.shapeModifiers.size() - 1; size6 >= 0; size6--) {
                ArrayList shapeVertices = interpolatedShape.vertices;
                TrimPathUtils trimPathUtils = (TrimPathUtils) this.shapeModifiers.get(size6);
                // A modifier acts only on shapes with more than two vertices and a non-zero
                // radius; otherwise the shape passes on unchanged.
                if (shapeVertices.size() > 2) {
                    float radius = trimPathUtils.radius.getValue();
                    if (radius != 0.0f) {
                        boolean z = interpolatedShape.closed;
                        // This first pass only counts output vertices so shapeCache can be sized.
                        // It must use the same test as the build loop below, or the write index
                        // there would fall out of step with the cache size.
                        int size7 = shapeVertices.size() - 1;
                        int i = 0;
                        // Corners that get rounded are split into two vertices.
                        while (size7 >= 0) {
                            CurveVertex curveVertex6 = (CurveVertex) shapeVertices.get(size7);
                            CurveVertex curveVertex7 = (CurveVertex) shapeVertices.get(TrimPathUtils.wrapIndex(size7 - 1, shapeVertices.size()));
                            // In an open shape, the first vertex has no previous vertex. The
                            // initial point stands in for both the previous vertex and its second
                            // control point.
                            PointF pointF9 = (size7 == 0 && !z) ? interpolatedShape.initialPoint : curveVertex7.vertex;
                            PointF pointF10 = (size7 == 0 && !z) ? pointF9 : curveVertex7.controlPoint2;
                            PointF pointF11 = curveVertex6.controlPoint1;
                            // Neither end of an open shape is ever rounded.
                            if (!interpolatedShape.closed && (size7 == 0 || size7 == shapeVertices.size() - 1)) {
                                isOpenEnd = true;
                            }
                            // A corner at the previous vertex is sharp when that vertex's outgoing
                            // control point and this vertex's incoming control point both sit
                            // exactly on it (exact float equality). Example: a closed square with
                            // straight edges has four such corners, giving i = 8.
                            i = (pointF10.equals(pointF9) && pointF11.equals(pointF9) && !isOpenEnd) ? i + 2 : i + 1;
                            size7--;
                            isOpenEnd = false;
                        }
                        // The cache is rebuilt only when the required vertex count changes;
                        // otherwise its existing vertices are overwritten in place.
                        if (trimPathUtils.shapeCache == null || trimPathUtils.shapeCache.vertices.size() != i) {
                            ArrayList arrayList = new ArrayList(i);
                            for (int i2 = 0; i2 < i; i2++) {
                                arrayList.add(new CurveVertex());
                            }
                            trimPathUtils.shapeCache = new ShapeData(new PointF(), false, arrayList);
                        }
                        ShapeData shapeData4 = trimPathUtils.shapeCache;
                        shapeData4.closed = z;
                        shapeData4.setInitialPoint(interpolatedShape.initialPoint.x, interpolatedShape.initialPoint.y);
                        ArrayList vertices2 = trimPathUtils.shapeCache.vertices;
                        boolean z2 = interpolatedShape.closed;
                        int i3 = 0;
                        // The second pass walks forward with i3 as the write position in the
                        // cache: each sharp corner fills two output slots and any other vertex
                        // one, matching the count above.
                        for (int i4 = 0; i4 < shapeVertices.size(); i4++) {
                            CurveVertex curveVertex8 = (CurveVertex) shapeVertices.get(i4);
                            CurveVertex curveVertex9 = (CurveVertex) shapeVertices.get(TrimPathUtils.wrapIndex(i4 - 1, shapeVertices.size()));
                            CurveVertex curveVertex10 = (CurveVertex) shapeVertices.get(TrimPathUtils.wrapIndex(i4 - 2, shapeVertices.size()));
                            PointF pointF12 = (i4 == 0 && !z2) ? interpolatedShape.initialPoint : curveVertex9.vertex;
                            PointF pointF13 = (i4 == 0 && !z2) ? pointF12 : curveVertex9.controlPoint2;
                            PointF pointF14 = curveVertex8.controlPoint1;
                            PointF pointF15 = curveVertex10.vertex;
                            PointF pointF16 = curveVertex8.vertex;
                            if (!interpolatedShape.closed && (i4 == 0 || i4 == shapeVertices.size() - 1)) {
                                isOpenEnd = true;
                            }
                            if (pointF13.equals(pointF12) && pointF14.equals(pointF12) && !isOpenEnd) {
                                // The corner is pointF12; f2 and f3 run from the vertex before it
                                // to the corner, and f4 and f5 from the corner to the current
                                // vertex.
                                float f2 = pointF12.x - pointF15.x;
                                float f3 = pointF12.y - pointF15.y;
                                float f4 = pointF16.x - pointF12.x;
                                float f5 = pointF16.y - pointF12.y;
                                float hypot = (float) Math.hypot(f2, f3);
                                float hypot2 = (float) Math.hypot(f4, f5);
                                // The radius becomes a fraction of each adjacent edge, capped at
                                // 0.5. Example: radius 10 on edges of length 40 and 15 gives 0.25
                                // and 0.5, because 10/15 is capped.
                                float min2 = Math.min(radius / hypot, 0.5f);
                                float min3 = Math.min(radius / hypot2, 0.5f);
                                float f6 = pointF12.x;
                                float f7 = pointF12.y;
                                // Two cut points, one on each edge next to the corner, come from
                                // MathUtils.interpolate with those fractions.
                                float interpolate = MathUtils.interpolate(pointF15.x, f6, min2, f6);
                                float interpolate2 = MathUtils.interpolate(pointF15.y, f7, min2, f7);
                                float interpolate3 = MathUtils.interpolate(pointF16.x, f6, min3, f6);
                                float interpolate4 = MathUtils.interpolate(pointF16.y, f7, min3, f7);
                                // Each control point is moved 0.5519 of the way from its cut point
                                // toward the corner. Example: cut point x 10 and corner x 20 give
                                // 10 + 5.519 = 15.519.
                                float f9 = interpolate - ((interpolate - f6) * 0.5519f);
                                float f10 = interpolate2 - ((interpolate2 - f7) * 0.5519f);
                                float f11 = interpolate3 - ((interpolate3 - f6) * 0.5519f);
                                float f12 = interpolate4 - ((interpolate4 - f7) * 0.5519f);
                                CurveVertex curveVertex11 = (CurveVertex) vertices2.get(TrimPathUtils.wrapIndex(i3 - 1, vertices2.size()));
                                CurveVertex curveVertex12 = (CurveVertex) vertices2.get(i3);
                                // The previous output vertex now ends at the first cut point, so
                                // the segment into the corner stops there.
                                curveVertex11.controlPoint2.set(interpolate, interpolate2);
                                curveVertex11.vertex.set(interpolate, interpolate2);
                                // For index 0 the path start also moves to the first cut point
                                // instead of staying on the removed corner.
                                if (i4 == 0) {
                                    trimPathUtils.shapeCache.setInitialPoint(interpolate, interpolate2);
                                }
                                // The current slot becomes the curve from cut point to cut point;
                                // the next slot's incoming control point is pinned to the second
                                // cut point, so the following segment leaves it straight.
                                curveVertex12.controlPoint1.set(f9, f10);
                                CurveVertex curveVertex13 = (CurveVertex) vertices2.get(i3 + 1);
                                curveVertex12.controlPoint2.set(f11, f12);
                                curveVertex12.vertex.set(interpolate3, interpolate4);
                                curveVertex13.controlPoint1.set(interpolate3, interpolate4);
                                i3 += 2;
                            } else {
                                // Without rounding, the previous vertex's outgoing control point
                                // and position and this vertex's incoming control point are copied
                                // unchanged.
                                CurveVertex curveVertex11 = (CurveVertex) vertices2.get(TrimPathUtils.wrapIndex(i3 - 1, vertices2.size()));
                                CurveVertex curveVertex12 = (CurveVertex) vertices2.get(i3);
                                curveVertex11.controlPoint2.set(curveVertex9.controlPoint2.x, curveVertex9.controlPoint2.y);
                                curveVertex11.vertex.set(curveVertex9.vertex.x, curveVertex9.vertex.y);
                                curveVertex12.controlPoint1.set(curveVertex8.controlPoint1.x, curveVertex8.controlPoint1.y);
                                i3++;
                            }
                            isOpenEnd = false;
                        }
                        // Later modifiers and the path conversion read the rounded cache instead
                        // of the blended shape.
                        interpolatedShape = trimPathUtils.shapeCache;
                    }
                }
            }
        }
        // Without a value callback, the same resultPath object is returned on every call.
        MathUtils.toPath(interpolatedShape, this.resultPath);
        if (this.valueCallback == null) {
            return this.resultPath;
        }
        if (this.tempPathA == null) {
            this.tempPathA = new Path();
            this.tempPathB = new Path();
        }
        // The value callback receives paths built from the untrimmed keyframe shapes.
        MathUtils.toPath(shapeData, this.tempPathA);
        // Without an end shape tempPathB is left as it was, and the start path is passed for both
        // ends.
        if (shapeData2 != null) {
            MathUtils.toPath(shapeData3, this.tempPathB);
        }
        // The callback receives the frame range, both paths, the keyframe fraction f, the linear
        // progress and progress.
        return (Path) this.valueCallback.interpolate(keyframeValue.startFrame, keyframeValue.endFrame, this.tempPathA, shapeData2 == null ? this.tempPathA : this.tempPathB, f, getLinearProgress(), progress);
    }
}
