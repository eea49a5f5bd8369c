// Stand-in for WorkManager's work launcher: starts and stops work on the processor.
package core;

import workexec.WorkProcessor;
import workexec.WorkToken;

public final class WorkLauncher {
    private final WorkProcessor processor;

    public WorkLauncher(WorkProcessor processor) {
        this.processor = processor;
    }

    public void startWork(WorkToken token) {
        processor.startWork(token);
    }

    public void stopWork(WorkToken token, int reason) {
        processor.stopWork(token, reason);
    }
}
