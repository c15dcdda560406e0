/*
 * Declares callbacks for list range changes: inserts, removals, a move between two positions, and
 * changes with an optional payload.
 */
package app.launcher;

public interface DataSourceListener {
    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onItemRangeMoved(int fromPos, int toPos);

    void onItemRangeChanged(int position, int itemCount, Object payload);
}
