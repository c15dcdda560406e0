/*
 * An interface with no methods; implementers gain just this type.
 */
package app.launcher;

public interface Signal {
}
