/*
 * Runs enqueue, cancel and reschedule against a WorkDatabase that setUp recreates for every test.
 * The scheduler starts work through a WorkLauncher on the shared WorkProcessor, so
 * processor.running and stopReasons show what was started or stopped, while column() reads one
 * workspec value straight from SQL.
 */
package app.startup;

import static org.junit.Assert.*;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.DatabaseUtils;
import androidx.work.impl.WorkDatabase;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import work.WorkContinuation;
import workexec.WorkProcessor;
import workexec.WorkToken;

/** TaskRunnable's work kinds (4, 5, 11, 12) and DeferredTask kinds 1 and 2 on an in-memory work database. */
@RunWith(RobolectricTestRunner.class)
public class WorkPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WorkProcessor processor = new WorkProcessor();
    private final scheduling.WorkScheduler scheduler = new scheduling.WorkScheduler(new core.WorkLauncher(processor));
    private WorkDatabase db;
    private workexec.WorkEnqueueTask task;

    @Before
    public void setUp() {
        db = new WorkDatabase(context, null);
        // Runnable::run makes the task executor run submitted work inline, so writes and
        // scheduling finish before the asserts.
        task = new workexec.WorkEnqueueTask(context, db, new support.TaskExecutor(Runnable::run),
                List.of(scheduler));
    }

    /**
     * longForQuery throws SQLiteDoneException when no row has the id, so a missing row fails the
     * test rather than returning a default.
     */
    private long column(String column, String id) {
        return DatabaseUtils.longForQuery(db.getReadableDatabase(),
                "SELECT " + column + " FROM workspec WHERE id=?", new String[] {id});
    }

    private WorkContinuation enqueue(String tag, String id, WorkContinuation... parents) {
        WorkContinuation continuation = new WorkContinuation(task, tag, List.of(id), parents);
        // DeferredTask kind 1 enqueues the continuation, writing its work rows and scheduling
        // them.
        new DeferredTask(continuation, 1).invoke();
        return continuation;
    }

    private boolean running(String id) {
        return processor.running.contains(new core.WorkKey(id, 0));
    }

    @Test
    public void processorNotifiesListenersAndLauncherStopsWork() {
        core.WorkKey key = new core.WorkKey("w1", 0);
        List<Object> seen = new ArrayList<>();
        processor.listeners.add((k, reschedule) -> seen.add(k.workSpecId + reschedule));
        // Kind 4 notifies each processor listener with the key and a false reschedule flag,
        // recorded as "w1false".
        new TaskRunnable(4, processor, key).run();
        assertEquals(List.of("w1false"), seen);

        WorkToken token = new WorkToken(key);
        processor.startWork(token);
        // Kind 5 stops work that was started through the processor, so running must be empty
        // afterwards.
        new TaskRunnable(5, scheduler, token).run();
        assertTrue(processor.running.isEmpty());
        assertEquals(3, (int) processor.stopReasons.get(key));
    }

    @Test
    public void continuationIsWrittenScheduledAndRefusedWhenCyclic() {
        WorkContinuation parent = new WorkContinuation(task, null, List.of("a"));
        // Only the child b is enqueued; its parent a must still be written, and only a starts
        // running and gets a schedule time.
        enqueue(null, "b", parent);
        assertEquals(0, column("state", "a"));
        assertEquals(4, column("state", "b"));
        assertTrue(running("a"));
        assertNotEquals(-1, column("schedule_requested_at", "a"));

        // A parent with the same id x makes a cycle; enqueuing must throw and leave no row for x.
        WorkContinuation cyclic = new WorkContinuation(task, null, List.of("x"),
                new WorkContinuation(task, null, List.of("x")));
        assertThrows(IllegalStateException.class, () -> new DeferredTask(cyclic, 1).invoke());
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "workspec", "id='x'"));
    }

    @Test
    public void workIsCancelledByIdAndByTag() {
        UUID first = UUID.randomUUID();
        WorkContinuation parent = enqueue(null, first.toString());
        enqueue(null, "dependent", parent);
        // Kind 11 cancels by UUID; the dependent row ends in the same state 5 as its parent, and
        // the running work records the cancelled stop reason.
        new TaskRunnable(11, task, first).run();
        assertEquals(5, column("state", first.toString()));
        assertEquals(5, column("state", "dependent"));
        assertEquals(WorkProcessor.STOP_REASON_CANCELLED,
                (int) processor.stopReasons.get(new core.WorkKey(first.toString(), 0)));

        enqueue("offline_ping_sender_work", "ping");
        enqueue("offline_ping_sender_work", "sent");
        enqueue(null, "other");
        // sent is set to 2 by hand; cancelling the tag must leave it there while ping moves to 5,
        // and the untagged other stays at 0 and keeps running.
        db.getWritableDatabase().execSQL("UPDATE workspec SET state=2 WHERE id='sent'");
        new TaskRunnable(12, db, task).run();
        assertEquals(List.of(5L, 2L, 0L),
                List.of(column("state", "ping"), column("state", "sent"), column("state", "other")));
        assertTrue(!running("ping") && running("other"));
    }

    @Test
    public void rescheduleResetsUnfinishedWorkAndCancelsOwnJobs() {
        // Both rows start with schedule_requested_at 123 so the asserts can tell which one
        // DeferredTask kind 2 rescheduled.
        db.getWritableDatabase().execSQL("INSERT INTO workspec VALUES ('queued', 0, 123), ('done', 2, 123)");
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // One job belongs to this package and one to another; only job 2 of the other package may
        // remain pending afterwards.
        jobs.schedule(new JobInfo.Builder(1, new ComponentName(context, "app.Job")).setMinimumLatency(1000).build());
        jobs.schedule(new JobInfo.Builder(2, new ComponentName("other.app", "other.Job")).setMinimumLatency(1000).build());

        new DeferredTask(task, 2).invoke();
        assertTrue(column("schedule_requested_at", "queued") > 123);
        assertEquals(123, column("schedule_requested_at", "done"));
        assertTrue(running("queued"));
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(2, jobs.getAllPendingJobs().get(0).getId());
    }
}
