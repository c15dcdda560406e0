/*
 * Hands out reusable Slot objects from a lazily created, growable array and takes them back, with
 * size counting those currently out. acquire and release change the shared fields under the
 * instance lock. They then call the optional listener and, on release, resume waiters outside that
 * lock.
 */
package app.launcher;

import java.util.Arrays;

import kotlin.Unit;

public abstract class ObjectPool {
    public PoolListener listener;
    public int nextIndex;
    public Slot[] slots;
    public int size;

    public abstract Slot newSlot();

    public abstract Slot[] newSlotArray();

    // Grows the slot array when full, then scans round-robin from nextIndex for a slot that can be taken.
    public final Slot acquire() {
        Slot[] slotArray;
        Slot slot;
        PoolListener pollListener;
        synchronized (this) {
            Slot[] slotArray2 = this.slots;
            if (slotArray2 == null) {
                slotArray2 = newSlotArray();
                this.slots = slotArray2;
            } else if (this.size >= slotArray2.length) {
                // Doubles capacity when size reaches the length, e.g. 4 to 8; copied slots keep
                // their places and the new null entries are filled by the scan below.
                slotArray2 = Arrays.copyOf(slotArray2, slotArray2.length * 2);
                this.slots = slotArray2;
            }
            slotArray = slotArray2;
            int index = this.nextIndex;
            while (true) {
                slot = slotArray[index];
                if (slot == null) {
                    slot = newSlot();
                    slotArray[index] = slot;
                }
                index++;
                if (index >= slotArray.length) {
                    index = 0;
                }
                if (slot.tryAcquire(this)) {
                    break;
                }
            }
            // The next acquire resumes the scan just past the slot taken here.
            this.nextIndex = index;
            this.size++;
            pollListener = this.listener;
        }
        if (pollListener != null) {
            pollListener.onCountChanged(1);
        }
        return slot;
    }

    public final void release(Slot slot) {
        PoolListener pollListener;
        Resumable[] waiters;
        synchronized (this) {
            this.size--;
            pollListener = this.listener;
            // Once nothing is out, the scan restarts from the start of the array.
            if (this.size == 0) {
                this.nextIndex = 0;
            }
            waiters = slot.detach(this);
        }
        // Waiters returned by detach are resumed with Unit after the lock is dropped, as is the
        // listener call with -1.
        int length = waiters.length;
        for (int i = 0; i < length; i++) {
            Resumable waiter = waiters[i];
            if (waiter != null) {
                waiter.resumeWith(Unit.INSTANCE);
            }
        }
        if (pollListener != null) {
            pollListener.onCountChanged(-1);
        }
    }
}
