// Stand-in for WorkManager's task executor: the executor background work-database tasks run on.
package support;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    private final Executor backing;

    public TaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable task) {
        backing.execute(task);
    }
}
