package app.launcher;

import android.database.CursorWrapper;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * A prepared statement. A SELECT reads its rows as a cursor; any other statement runs on its first
 * step, which returns false.
 */
public final class Cursor2 extends CursorWrapper {
    private final SQLiteDatabase db;
    private String sql;

    Cursor2(SQLiteDatabase db, String sql) {
        super(DatabaseUtils.getSqlStatementType(sql) == DatabaseUtils.STATEMENT_SELECT ? db.rawQuery(sql, null) : null);
        this.db = db;
        this.sql = sql;
    }

    @Override
    public boolean moveToNext() {
        if (getWrappedCursor() != null) {
            return super.moveToNext();
        }
        if (sql != null) {
            db.execSQL(sql);
            sql = null;
        }
        return false;
    }

    public void execute() {
        moveToNext();
    }

    @Override
    public void close() {
        if (getWrappedCursor() != null) {
            super.close();
        }
    }
}
