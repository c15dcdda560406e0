/*
 * An interface with no methods; WrappedSession is one implementer.
 */
package app.launcher;

public interface Session {
}
