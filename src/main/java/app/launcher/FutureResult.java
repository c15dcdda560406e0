package app.launcher;

import java.util.concurrent.CompletableFuture;

/** A result to come: a continuation can resume it, a request handler can complete it. */
public class FutureResult extends CompletableFuture<Object> implements ErrorSink {
    @Override
    public void resume(Object result) {
        complete(result);
    }

    public void onSuccess(Object value, Throwable error) {
        if (error != null) {
            completeExceptionally(error);
        } else {
            complete(value);
        }
    }
}
