package app.launcher;

/** What a fetch gave back. */
public final class FetchResult {
    public Object value;
}
