package app.launcher;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** Runs the tasks given to it on executor, in order and one at a time. */
public final class SerialQueue implements TaskQueue {
    private final Executor sequential;

    public SerialQueue(Executor executor) {
        sequential = MoreExecutors.newSequentialExecutor(executor);
    }

    public void enqueue(Runnable task) {
        sequential.execute(task);
    }
}
