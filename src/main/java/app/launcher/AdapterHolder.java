/*
 * Holds one observer, fixed at construction, that is told of insertions, removals, single moves
 * and in-place changes, each by position and count or payload.
 */
package app.launcher;

/** Passes an adapter's range changes on to its observer. */
public final class AdapterHolder {
    public final Observer observer;

    public AdapterHolder(Observer observer) {
        this.observer = observer;
    }

    public interface Observer {
        void onInserted(int position, int count);

        void onRemoved(int position, int count);

        void onMoved(int fromPosition, int toPosition);

        void onChanged(int position, int count, Object payload);
    }
}
