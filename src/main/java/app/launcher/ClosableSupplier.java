/*
 * Declares a source that runs cursor queries by URI with a projection and arguments, hands out a
 * value, and can be closed.
 */
package app.launcher;

import android.database.Cursor;
import android.net.Uri;

public interface ClosableSupplier {
    Cursor query(Uri uri, String[] projection, String[] args);

    void close();

    Object get();
}
