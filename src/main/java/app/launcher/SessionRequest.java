package app.launcher;

/** The work that opens a session for url, not yet started; completion is resumed when it ends. */
public final class SessionRequest {
    public final ContextSessionProvider provider;
    public final String url;
    public final BaseContinuation completion;

    public SessionRequest(ContextSessionProvider provider, String url, BaseContinuation completion, int kind) {
        this.provider = provider;
        this.url = url;
        this.completion = completion;
    }
}
