package app.launcher;

/** Receives the result of a call that finished, or the ErrorEvent of one that failed. */
public interface ErrorSink {
    void resume(Object result);
}
