/*
 * Declares two operations: execute, given a continuation, and complete, given a value.
 */
package app.launcher;

public interface ContinuationCallback {
    Object execute(BaseContinuation continuation);

    void complete(Object value);
}
