package app.launcher;

/** Opens sessions for the URLs it supports. */
public abstract class BaseSessionProvider {
    public abstract boolean isSupported(String uri);

    public abstract Session createSession(String url, String name);
}
