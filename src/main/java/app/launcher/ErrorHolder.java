package app.launcher;

import androidx.media3.exoplayer.dash.DashManifestStaleException;

/** The manifest loader and the fatal manifest error, once there is one. */
public final class ErrorHolder {
    public final SessionManager sessionManager;
    public DashManifestStaleException error;

    public ErrorHolder(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
