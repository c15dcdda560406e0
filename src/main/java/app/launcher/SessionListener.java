/*
 * One callback that maps a received value to a FutureResult.
 */
package app.launcher;

public interface SessionListener {
    FutureResult handleResult(Object value);
}
