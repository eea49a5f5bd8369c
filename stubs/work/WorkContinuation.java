// Stand-in for WorkManager's continuation: work ids (with an optional tag) that run after their parents' work.
package work;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import workexec.WorkEnqueueTask;

public final class WorkContinuation {
    public final WorkEnqueueTask manager;
    public final String tag;
    public final List<String> ids;
    public final List<WorkContinuation> parents;
    public boolean enqueued;

    public WorkContinuation(WorkEnqueueTask manager, String tag, List<String> ids, WorkContinuation... parents) {
        this.manager = manager;
        this.tag = tag;
        this.ids = ids;
        this.parents = Arrays.asList(parents);
    }

    /** True when one of this continuation's ids is also an id of a continuation on the path above it. */
    public static boolean hasCycles(WorkContinuation continuation, Set<String> path) {
        for (String id : continuation.ids) {
            if (path.contains(id)) {
                return true;
            }
        }
        path.addAll(continuation.ids);
        for (WorkContinuation parent : continuation.parents) {
            if (hasCycles(parent, path)) {
                return true;
            }
        }
        path.removeAll(continuation.ids);
        return false;
    }

    @Override
    public String toString() {
        return "WorkContinuation" + ids;
    }
}
