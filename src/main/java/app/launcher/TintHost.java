/*
 * An interface with no methods of its own, used as a type.
 */
package app.launcher;

public interface TintHost {
}
