/*
 * Declares no methods; implementers carry this type alone.
 */
package app.launcher;

public interface StateEvent {
}
