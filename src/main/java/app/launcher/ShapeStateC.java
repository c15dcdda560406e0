/*
 * A methodless interface; classes implement it to carry this type.
 */
package app.launcher;

public interface ShapeStateC {
}
