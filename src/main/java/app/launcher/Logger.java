/*
 * A static-only helper that logs warnings under the fixed tag "Launcher".
 */
package app.launcher;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String message) {
        Log.w("Launcher", message);
    }
}
