package app.launcher;

/** A task's progress, a Number from 0 to 1. */
public final class ProgressHolder {
    public Object progress;

    public ProgressHolder(Object progress) {
        this.progress = progress;
    }
}
