package app.launcher;

/** An ObjectPool of plain Slots, starting with room for two. */
public final class SlotPool extends ObjectPool {
    @Override
    public Slot newSlot() {
        return new Slot();
    }

    @Override
    public Slot[] newSlotArray() {
        return new Slot[2];
    }
}
