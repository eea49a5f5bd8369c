// Stand-in for WorkManager's job-scheduler accessor: from API 34 the scheduler of WorkManager's own namespace.
package jobs;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

public final class CompatNotifications {
    public static final String NAMESPACE = "androidx.work.systemjobscheduler";

    public static JobScheduler getJobScheduler(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return Build.VERSION.SDK_INT >= 34 ? scheduler.forNamespace(NAMESPACE) : scheduler;
    }
}
