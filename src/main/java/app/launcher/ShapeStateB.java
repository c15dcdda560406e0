/*
 * Declares no methods; an implementer gains just this type.
 */
package app.launcher;

public interface ShapeStateB {
}
