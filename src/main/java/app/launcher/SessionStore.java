/*
 * An interface that declares no methods of its own.
 */
package app.launcher;

public interface SessionStore {
}
