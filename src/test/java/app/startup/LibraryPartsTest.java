/*
 * Each test builds a TaskRunnable with a kind, a target and an argument, calls run() on it
 * directly, and reads back the effect on objects it owns. Those objects are a callback list,
 * providers, a worker thread's priority and policy, a completer, shared preferences, an activity
 * result registry, an uploader, a serial queue and a job service.
 */
package app.startup;

import static org.junit.Assert.*;
import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.PersistableBundle;
import android.os.Process;
import android.os.StrictMode;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;

/** TaskRunnable's library kinds (3, 6-10, 13, 14, 22-24 and the default), each run from a small caller. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void callbacksReceiveTheTypefaceAndTheTrackedState() {
        List<Object> seen = new ArrayList<>();
        // Kind 3 hands the typeface argument to the callback target, which records it in seen.
        new TaskRunnable(3, (fonts.TypefaceCallback) seen::add, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, seen.get(0));

        List<constraints.ConstraintListener> listeners = List.of(seen::add, seen::add);
        // Kind 6 gives the tracker's state to every listener in the list, so two listeners add
        // true twice after the typeface.
        new TaskRunnable(6, listeners, new trackers.ConstraintTracker(true)).run();
        assertEquals(List.of(Typeface.MONOSPACE, true, true), seen);
    }

    @Test
    public void providersReachWaitingHandlersOnceAndCollectorsWhenBuilt() {
        components.LateProvider late = new components.LateProvider();
        List<Object> handled = new ArrayList<>();
        // The handler is registered before any provider exists, so it must wait and then run once
        // when kind 7 supplies one.
        late.whenAvailable(provider -> handled.add(provider.get()));
        new TaskRunnable(7, late, (inject.ValueProvider) () -> "db").run();
        assertEquals(List.of("db"), handled);
        assertEquals("db", late.get());
        // A second kind 7 on the same provider must throw, so it can be set only once.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(7, late, (inject.ValueProvider) () -> "x").run());

        components.LazyCollector collector = new components.LazyCollector(List.of(() -> "first"));
        // Kind 8 before the first get adds early alongside first; kind 8 after a get still adds
        // late to the same set.
        new TaskRunnable(8, collector, (inject.ValueProvider) () -> "early").run();
        assertEquals(Set.of("first", "early"), collector.get());
        new TaskRunnable(8, collector, (inject.ValueProvider) () -> "late").run();
        assertEquals(Set.of("first", "early", "late"), collector.get());
    }

    @Test
    public void prioritizedTaskSetsPriorityAndPolicyOnItsThread() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        threading.PrioritizedTask settings = new threading.PrioritizedTask(Process.THREAD_PRIORITY_BACKGROUND, policy);
        Object[] seen = new Object[2];
        // Kind 9 runs on a fresh thread and the inner runnable samples priority and policy there,
        // so both values show what kind 9 applied to that thread before running it.
        Thread worker = new Thread(new TaskRunnable(9, settings, (Runnable) () -> {
            seen[0] = Process.getThreadPriority(Process.myTid());
            seen[1] = StrictMode.getThreadPolicy().toString();
        }));
        worker.start();
        worker.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
        assertEquals(policy.toString(), seen[1]);
    }

    @Test
    public void callableCompletesOrFailsItsCompleter() throws Exception {
        core.CompleterHolder ok = new core.CompleterHolder();
        // Kind 10 calls the callable and completes the holder's completer with its value.
        new TaskRunnable(10, (Callable<String>) () -> "done", ok).run();
        assertEquals("done", ok.completer.get());

        core.CompleterHolder failed = new core.CompleterHolder();
        // A checked exception from the callable fails the completer, and get wraps it in an
        // ExecutionException whose cause keeps the message.
        new TaskRunnable(10, (Callable<String>) () -> { throw new java.io.IOException("disk"); }, failed).run();
        ExecutionException error = assertThrows(ExecutionException.class, failed.completer::get);
        assertEquals("disk", error.getCause().getMessage());
    }

    @Test
    public void flagIsStoredAsFalse() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", 0);
        // commit writes before kind 13 runs, and reading with default true means a missing key
        // would also fail, so the key must hold false.
        prefs.edit().putBoolean("shown", true).commit();
        new TaskRunnable(13, new flags.FlagStore(prefs), "shown").run();
        assertFalse(prefs.getBoolean("shown", true));
    }

    @Test
    public void registrationEndsWhenItsHostIsDestroyed() {
        List<Integer> requestCodes = new ArrayList<>();
        // The registry records request codes instead of launching anything, which gives the test
        // the code its launcher was assigned.
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                    ActivityOptionsCompat options) {
                requestCodes.add(requestCode);
            }
        };
        ActivityResultLauncher<Intent> launcher = registry.register("open",
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        launcher.launch(new Intent());
        int requestCode = requestCodes.get(0);

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        // Kind 14 ties the launcher's registration to the host activity's lifecycle.
        new TaskRunnable(14, host.get(), new activityresult.ResultRegistration(launcher)).run();
        assertTrue(registry.dispatchResult(requestCode, Activity.RESULT_OK, null));
        host.destroy();
        // dispatchResult returns false once no callback is registered for the code, so destroying
        // the host unregistered the launcher.
        assertFalse(registry.dispatchResult(requestCode, Activity.RESULT_OK, null));
    }

    @Test
    public void reportsAreUploadedAtHighestPriorityAndTheLatchReleased() {
        runtime.TransportRuntimeRef.Uploader uploader = runtime.TransportRuntimeRef.getInstance().uploader;
        uploader.enqueue("cct", "crash");
        // The target asks for DEFAULT priority, yet the uploaded entry must carry HIGHEST.
        reports.ReportSender sender = new reports.ReportSender(
                new runtime.TransportTarget("cct", priority.PriorityLevel.DEFAULT));
        CountDownLatch latch = new CountDownLatch(1);
        new TaskRunnable(22, sender, latch).run();
        assertEquals(0, latch.getCount());
        assertTrue(uploader.sent.contains("cct/HIGHEST/1: crash"));
    }

    @Test
    public void serialQueueRunsTheNextTaskEvenAfterOneThrows() {
        List<Object> log = new ArrayList<>();
        // The executor runs each task inline and catches RuntimeException, logging its message
        // instead of letting it reach the test.
        executors.SerialQueue queue = new executors.SerialQueue(task -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                log.add(e.getMessage());
            }
        });
        // kind 23 takes (queue, task); every kind above 24 takes (task, queue)
        queue.tasks.add(new TaskRunnable(30, (Runnable) () -> { throw new IllegalStateException("boom"); }, queue));
        queue.tasks.add(new TaskRunnable(23, queue, (Runnable) () -> log.add("c")));
        // For c to come before boom, the c task must run while the throwing task is still
        // unwinding, before the executor's catch logs the message.
        new TaskRunnable(23, queue, (Runnable) () -> log.add("a")).run();
        assertEquals(List.of("a", "c", "boom"), log);
    }

    @Test
    public void jobIsFinishedWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).create().get();
        // Only job id 7 and an empty extras bundle are set; the other arguments are null, false or
        // 0.
        JobParameters params = new JobParameters(null, null, 7, new PersistableBundle(), null, null, 0,
                false, false, false, null, null, null);
        new TaskRunnable(24, service, params).run();
        ShadowJobService shadow = Shadow.extract(service);
        assertTrue(shadow.getIsJobFinished());
        assertFalse(shadow.getIsRescheduleNeeded());
    }
}
