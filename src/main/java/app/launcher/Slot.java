package app.launcher;

import java.util.ArrayList;

/** A pool place that one user takes at a time; its waiters are handed back when it is freed. */
public final class Slot {
    public boolean taken;
    public final ArrayList<Resumable> waiters = new ArrayList<>();

    public boolean tryAcquire(ObjectPool pool) {
        if (taken) {
            return false;
        }
        taken = true;
        return true;
    }

    public Resumable[] detach(ObjectPool pool) {
        taken = false;
        Resumable[] detached = waiters.toArray(new Resumable[0]);
        waiters.clear();
        return detached;
    }
}
