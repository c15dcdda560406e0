/*
 * An empty interface; ForwardingTarget.read takes one as its argument.
 */
package app.launcher;

public interface InputReader {
}
