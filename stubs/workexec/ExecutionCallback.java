// Stand-in for WorkManager's execution listener: told when a piece of work has finished executing.
package workexec;

import core.WorkKey;

public interface ExecutionCallback {
    void onExecuted(WorkKey key, boolean needsReschedule);
}
