/*
 * A UnitTask that passes its owner and kind straight to the superclass constructor.
 */
package app.launcher;

public final class OwnerTask extends UnitTask {
    public OwnerTask(TaskOwner owner, int kind) {
        super(owner, kind);
    }
}
