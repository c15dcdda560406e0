/*
 * Holds one ShapeStateA, one ShapeStateB and one ShapeStateC in final fields set once by the
 * constructor.
 */
package app.launcher;

public final class ShapeBundle {
    public final ShapeStateA first;
    public final ShapeStateB second;
    public final ShapeStateC third;

    public ShapeBundle(ShapeStateA first, ShapeStateB second, ShapeStateC third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
