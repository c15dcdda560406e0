package app.launcher;

/** A session that has not started: it holds the request that will open it. */
public final class WrappedSession implements Session {
    public final SessionRequest request;

    public WrappedSession(SessionRequest request) {
        this.request = request;
    }
}
