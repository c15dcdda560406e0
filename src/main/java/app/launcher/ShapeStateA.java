/*
 * An interface with no methods, serving purely as a type.
 */
package app.launcher;

public interface ShapeStateA {
}
