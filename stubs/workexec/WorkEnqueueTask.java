// Stand-in for WorkManager's manager object: the context, database, task executor and schedulers work goes through.
package workexec;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import scheduling.WorkScheduler;
import support.TaskExecutor;

public final class WorkEnqueueTask {
    public final Context context;
    public final WorkDatabase database;
    public final TaskExecutor taskExecutor;
    public final List<WorkScheduler> schedulers;

    public WorkEnqueueTask(Context context, WorkDatabase database, TaskExecutor taskExecutor,
            List<WorkScheduler> schedulers) {
        this.context = context;
        this.database = database;
        this.taskExecutor = taskExecutor;
        this.schedulers = schedulers;
    }
}
