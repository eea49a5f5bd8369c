// Stand-in for WorkManager's in-process scheduler: starts scheduled work through its launcher, stops it on cancel.
package scheduling;

import core.WorkKey;
import core.WorkLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workexec.WorkProcessor;
import workexec.WorkToken;

public final class WorkScheduler {
    public final WorkLauncher launcher;
    private final Map<String, WorkToken> tokens = new HashMap<>();

    public WorkScheduler(WorkLauncher launcher) {
        this.launcher = launcher;
    }

    public void schedule(List<String> ids) {
        for (String id : ids) {
            WorkToken token = new WorkToken(new WorkKey(id, 0));
            synchronized (tokens) {
                if (tokens.putIfAbsent(id, token) != null) {
                    continue;
                }
            }
            launcher.startWork(token);
        }
    }

    public void cancel(String id) {
        WorkToken token;
        synchronized (tokens) {
            token = tokens.remove(id);
        }
        if (token != null) {
            launcher.stopWork(token, WorkProcessor.STOP_REASON_CANCELLED);
        }
    }
}
