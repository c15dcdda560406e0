/*
 * Adapts a WorkUnit to Runnable: run calls the unit's run with the kind fixed at construction.
 */
package app.launcher;

public class UnitTask implements Runnable {
    public final WorkUnit unit;
    public final int kind;

    public UnitTask(WorkUnit unit, int kind) {
        this.unit = unit;
        this.kind = kind;
    }

    @Override
    public void run() {
        unit.run(kind);
    }
}
