/*
 * Runs one of three deferred actions, chosen by kind, when invoked. Kind 0 returns MainActivity's
 * app_prefs SharedPreferences. Kind 1 writes a WorkContinuation to the work database and schedules
 * it. Any other kind cancels the app's JobScheduler jobs, runs a reset statement over the work
 * specs and schedules again. Only kind 0 returns a real value; the others return Unit.
 */
package app.startup;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashSet;

import jp.welmelin.notepad.MainActivity;
import sqlite.DbStatement;
import kotlin.Unit;
import support.TaskExecutor;
import work.Schedulers;
import work.WorkContinuation;
import workexec.WorkEnqueueTask;
import jobs.CompatNotifications;
import jobs.JobSchedulerHelper;
import kotlin.jvm.functions.Function0;
import core.WorkInfoDaoHolder;
import continuations.ContinuationHelper;
import enqueue.ContinuationUpdater;
import room.SharedStatementPool;

public final class DeferredTask
implements Function0<Object> {
    public final int kind;
    public final Object value;

    /**
     * value must match kind: a MainActivity for 0, a WorkContinuation for 1, and a WorkEnqueueTask
     * for any other kind, or invoke throws ClassCastException.
     */
    public DeferredTask(Object object, int n) {
        this.kind = n;
        this.value = object;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object object = this.value;
        switch (this.kind) {
            default: {
                WorkEnqueueTask workEnqueueTask = (WorkEnqueueTask)object;
                int sdkInt = Build.VERSION.SDK_INT;
                String tag = JobSchedulerHelper.TAG;
                Context context = workEnqueueTask.context;
                if (sdkInt >= 34) {
                    // From API 34, every job on that scheduler is cancelled first. The per-job
                    // loop below still runs on all versions.
                    CompatNotifications.getJobScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler)context.getSystemService("jobscheduler");
                ArrayList jobs = JobSchedulerHelper.getPendingJobs(context, jobScheduler);
                // A null or empty pending list skips the loop; otherwise each listed job is
                // cancelled by its id.
                if (jobs != null && !jobs.isEmpty()) {
                    for (JobInfo jobInfo : (ArrayList<JobInfo>)jobs) {
                        JobSchedulerHelper.cancelJob(jobScheduler, jobInfo.getId());
                    }
                }
                WorkDatabase workDatabase = workEnqueueTask.database;
                WorkInfoDaoHolder daoHolder = workDatabase.workSpecDao();
                WorkDatabase daoDatabase = daoHolder.database;
                // Room rejects this blocking work inside a suspending transaction, so the check
                // runs before the statement is taken.
                daoDatabase.assertNotSuspendingTransaction();
                SharedStatementPool statementPool = daoHolder.resetStatement;
                DbStatement statement = statementPool.acquire();
                // The statement goes back to the pool even if the transaction throws. If execute
                // fails, setTransactionSuccessful is never reached, so endTransaction rolls the
                // reset back.
                try {
                    daoDatabase.beginTransaction();
                    try {
                        statement.execute();
                        daoDatabase.setTransactionSuccessful();
                    }
                    finally {
                        daoDatabase.endTransaction();
                    }
                }
                finally {
                    statementPool.release(statement);
                }
                Schedulers.schedule(workEnqueueTask.taskExecutor, workDatabase, workEnqueueTask.schedulers);
                return unit;
            }
            case 1: {
                WorkContinuation continuation = (WorkContinuation)object;
                String tag = ContinuationHelper.TAG;
                // A continuation with cycles is rejected with IllegalStateException before any
                // database write.
                if (WorkContinuation.hasCycles(continuation, new HashSet<>())) {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
                }
                WorkEnqueueTask workEnqueueTask = continuation.manager;
                WorkDatabase workDatabase = workEnqueueTask.database;
                TaskExecutor taskExecutor = workEnqueueTask.taskExecutor;
                workDatabase.beginTransaction();
                boolean needsScheduling;
                try {
                    ContinuationUpdater.prepare(workDatabase, taskExecutor, continuation);
                    needsScheduling = ContinuationHelper.addToDatabase(continuation);
                    workDatabase.setTransactionSuccessful();
                }
                finally {
                    workDatabase.endTransaction();
                }
                // Scheduling runs only after endTransaction, so it sees the committed rows, and
                // only when addToDatabase returned true.
                if (needsScheduling) {
                    Schedulers.schedule(taskExecutor, workEnqueueTask.database, workEnqueueTask.schedulers);
                }
                return unit;
            }
            case 0: 
        }
        String separator = MainActivity.LINE_SEPARATOR;
        // Mode 0 is Context.MODE_PRIVATE.
        return ((MainActivity)object).getSharedPreferences("app_prefs", 0);
    }
}
