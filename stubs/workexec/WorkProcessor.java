// Stand-in for WorkManager's processor: the work it runs, why stopped work stopped, and its execution listeners.
package workexec;

import core.WorkKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkProcessor {
    public static final int STOP_REASON_CANCELLED = 1;

    public final Object lock = new Object();
    public final List<ExecutionCallback> listeners = new ArrayList<>();
    public final Set<WorkKey> running = new HashSet<>();
    public final Map<WorkKey, Integer> stopReasons = new HashMap<>();

    /**
     * Only records the key as running, unlike WorkManager's Processor, which also builds and runs
     * a worker for it.
     */
    public boolean startWork(WorkToken token) {
        synchronized (lock) {
            return running.add(token.key);
        }
    }

    public boolean stopWork(WorkToken token, int reason) {
        synchronized (lock) {
            if (!running.remove(token.key)) {
                return false;
            }
            stopReasons.put(token.key, reason);
            return true;
        }
    }
}
