/*
 * Opens the SQLite file launcher.db at schema version 1 and creates its six tables when the file
 * is first made: purchases, shortcuts, notification channels, notifications, Oc and app records.
 * getAppDao and query both go through the writable database. query does not run anything itself;
 * it wraps the SQL in a Cursor2, which reads rows for a SELECT and runs any other statement on its
 * first step.
 */
package app.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite database and its schema. */
public final class Database extends SQLiteOpenHelper {
    public Database(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Purchase (purchase_token TEXT NOT NULL PRIMARY KEY, sku TEXT NOT NULL, purchase_time INTEGER NOT NULL, order_id TEXT NOT NULL, jwt TEXT, flags INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE Shortcut (id INTEGER NOT NULL PRIMARY KEY, package_name TEXT NOT NULL, class_name TEXT, user INTEGER NOT NULL,"
                + " shortcut_id TEXT NOT NULL, launch_intents TEXT NOT NULL, categories TEXT NOT NULL, label TEXT NOT NULL, original_label TEXT,"
                + " normalized_label TEXT NOT NULL, section_label TEXT NOT NULL, flags INTEGER NOT NULL, original_icon BLOB, time_stamp INTEGER NOT NULL,"
                + " type INTEGER NOT NULL, fallback_app_id INTEGER NOT NULL, app_id INTEGER NOT NULL, usage INTEGER NOT NULL, icon_res TEXT, long_label TEXT,"
                + " rank INTEGER NOT NULL, custom_icon_id INTEGER, icon BLOB, icon_not_badged BLOB, original_icon_color INTEGER NOT NULL, icon_color INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE NotificationChannel (internal_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE Notification (channel_internal_id INTEGER)");
        db.execSQL("CREATE TABLE Oc (id INTEGER PRIMARY KEY)");
        // Rows are keyed by package, class and user together, so one activity under two profiles
        // takes two rows, and inserting the same triple twice violates the primary key; flags and
        // updated_at start at 0 when omitted.
        db.execSQL("CREATE TABLE apps (package TEXT NOT NULL, class TEXT NOT NULL, user INTEGER NOT NULL, label TEXT,"
                + " flags INTEGER NOT NULL DEFAULT 0, updated_at INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (package, class, user))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The app records' table, apps, one per launcher activity and profile. */
    public SQLiteDatabase getAppDao() {
        return getWritableDatabase();
    }

    /** Prepares sql; the statement runs as the returned Cursor2 is stepped. */
    public Cursor2 query(String sql) {
        // For non-SELECT sql nothing reaches the database until the caller steps or executes the
        // returned Cursor2.
        return new Cursor2(getWritableDatabase(), sql);
    }
}
