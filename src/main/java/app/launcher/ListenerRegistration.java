/*
 * An empty interface; ForwardingTarget.registerListener takes one as its argument.
 */
package app.launcher;

public interface ListenerRegistration {
}
