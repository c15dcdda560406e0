/*
 * An abstract WorkUnit whose constructor just passes its TaskQueue upward.
 */
package app.launcher;

public abstract class TaskOwner extends WorkUnit {
    protected TaskOwner(TaskQueue executor) {
        super(executor);
    }
}
