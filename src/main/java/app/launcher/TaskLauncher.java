package app.launcher;

public final class TaskLauncher {
    private TaskLauncher() {
    }

    /** The index of the named column; IllegalArgumentException if the statement has none. */
    public static int getColumnIndex(Cursor2 cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
