/*
 * A static factory for FutureResult values that are already complete when returned.
 */
package app.launcher;

public final class FutureResults {
    private FutureResults() {
    }

    public static FutureResult immediateFuture(Object value) {
        FutureResult future = new FutureResult();
        future.complete(value);
        return future;
    }
}
