package app.launcher;

/** Work that runs on its own queue; kind says which signal asked for it. */
public abstract class WorkUnit {
    public final TaskQueue executor;

    protected WorkUnit(TaskQueue executor) {
        this.executor = executor;
    }

    public abstract void run(int kind);
}
