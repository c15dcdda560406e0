/*
 * Keeps one WorkUnit reference, set once when constructed.
 */
package app.launcher;

public final class WorkUnitHost {
    public final WorkUnit unit;

    public WorkUnitHost(WorkUnit unit) {
        this.unit = unit;
    }
}
