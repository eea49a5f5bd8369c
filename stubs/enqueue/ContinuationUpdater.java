// Stand-in for WorkManager's pre-enqueue check: refuses a continuation that would pass the limit of unfinished work.
package enqueue;

import android.database.DatabaseUtils;

import androidx.work.impl.WorkDatabase;

import support.TaskExecutor;
import work.WorkContinuation;

public final class ContinuationUpdater {
    public static final int MAX_UNFINISHED_WORK = 100;

    public static void prepare(WorkDatabase database, TaskExecutor executor, WorkContinuation continuation) {
        long unfinished = DatabaseUtils.longForQuery(database.getWritableDatabase(),
                "SELECT COUNT(*) FROM workspec WHERE state NOT IN (2, 3, 5)", null);
        if (unfinished + newWork(continuation) > MAX_UNFINISHED_WORK) {
            throw new IllegalArgumentException("Too many unfinished works: " + unfinished
                    + ", the limit is " + MAX_UNFINISHED_WORK);
        }
    }

    private static int newWork(WorkContinuation continuation) {
        int count = continuation.enqueued ? 0 : continuation.ids.size();
        for (WorkContinuation parent : continuation.parents) {
            count += newWork(parent);
        }
        return count;
    }
}
