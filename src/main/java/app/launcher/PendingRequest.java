package app.launcher;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** A request whose response has come: handler gets it, success is the wait for it. */
public final class PendingRequest {
    public final FutureResult handler;
    public final FetchResult response;
    public final Job success = JobKt.Job(null);
    public boolean done;

    public PendingRequest(FutureResult handler, FetchResult response) {
        this.handler = handler;
        this.response = response;
    }

    public static void complete(PendingRequest request) {
        request.done = true;
    }
}
