// Stand-in for WorkManager's start/stop token: names the work a start or stop request is about.
package workexec;

import core.WorkKey;

public final class WorkToken {
    public final WorkKey key;

    public WorkToken(WorkKey key) {
        this.key = key;
    }
}
