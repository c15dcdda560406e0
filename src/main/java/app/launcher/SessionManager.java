package app.launcher;

import java.io.IOException;

/** The manifest loader: checkError throws the error that stopped its last load, if any. */
public final class SessionManager {
    public IOException loadError;

    public void checkError() throws IOException {
        if (loadError != null) {
            throw loadError;
        }
    }
}
