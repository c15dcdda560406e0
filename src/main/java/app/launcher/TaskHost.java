/*
 * Keeps one untyped target reference, set once by the constructor.
 */
package app.launcher;

public final class TaskHost {
    public final Object target;

    public TaskHost(Object target) {
        this.target = target;
    }
}
