// Stand-in for a serial executor: queued tasks run one at a time; scheduleNext() hands the next to the executor.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    public void scheduleNext() {
        Runnable next;
        synchronized (tasks) {
            next = tasks.poll();
        }
        if (next != null) {
            executor.execute(next);
        }
    }
}
