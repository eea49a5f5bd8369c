/*
 * A single Runnable that dispatches on kind to one of many small deferred actions, each reading
 * its inputs by casting the untyped target and argument fields. Kinds 0 to 2 and 14 act on
 * activities: they load text from a Uri, set or restore the editor's text, and register a
 * lifecycle observer. The other listed kinds forward to font, work-scheduling, injection,
 * threading, transport, job and ad SDK helpers. Each kind expects specific runtime types in target
 * and argument, and a mismatch throws ClassCastException only when run is called. Any unlisted
 * kind, including negatives, runs target as a Runnable and then advances the serial queue held in
 * argument.
 */
package app.startup;

import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.impl.WorkDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.X1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import jp.welmelin.notepad.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Its meaning and type depend entirely on kind; for example, it is a MainActivity for kinds 0
     * to 2 and a Runnable for the default case.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) 
        {
            case 0:
                MainActivity activity = (MainActivity) target;
                Uri uri = (Uri) argument;
                // lifecycle-bound scope: created once, then cached in the lifecycle's reference
                // The load runs in the shared cached scope, not a new one.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadTextIntoEditorKt.loadTextIntoEditor((MainActivity) target, uri, continuation));
                break;
            case 1:
                activity = (MainActivity) target;
                // The line separator is appended to the given string, so "abc" becomes "abc"
                // followed by one separator. The cursor is then moved to the start and focus is
                // dropped.
                activity.binding.editText.setText(((String) argument) + MainActivity.LINE_SEPARATOR);
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                break;
            case 2:
                activity = (MainActivity) target;
                // An absent "stringValue" key yields "", which leaves the editor empty rather than
                // failing.
                String savedText = ((SharedPreferences) argument).getString("stringValue", "");
                activity.binding.editText.setText(savedText);
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                break;
            case 3:
                ((fonts.TypefaceCallback) target).onTypefaceReady((Typeface) argument);
                break;
            case 4:
                workexec.WorkProcessor processor = (workexec.WorkProcessor) target;
                core.WorkKey workKey = (core.WorkKey) argument;
                // Listeners are iterated while holding processor.lock, so changes to the listener
                // list that also take this lock cannot interleave. Each listener is told the work
                // key with false.
                synchronized (processor.lock) {
                    Iterator listenerIterator = ((ArrayList) processor.listeners).iterator();
                    while(listenerIterator.hasNext()) {
                        workexec.ExecutionCallback listener = (workexec.ExecutionCallback)listenerIterator.next();
                        listener.onExecuted(workKey, false);
                    }
                }
                break;
            case 5:
                ((core.WorkLauncher) ((scheduling.WorkScheduler) target).launcher).stopWork((workexec.WorkToken) argument, 3);
                break;
            case 6:
                List<constraints.ConstraintListener> list = (List<constraints.ConstraintListener>) target;
                trackers.ConstraintTracker tracker = (trackers.ConstraintTracker) argument;
                Iterator iterator = list.iterator();
                while(iterator.hasNext()){
                    constraints.ConstraintListener listener = (constraints.ConstraintListener)iterator.next();
                    // Each listener receives the tracker's currentState as it is read at that
                    // call; an empty list notifies no one.
                    listener.onConstraintChanged(tracker.currentState);
                }
                break;
            case 7:
                components.LateProvider lateProvider = (components.LateProvider)target;
                inject.ValueProvider provided = (inject.ValueProvider)argument;
                // NOT_PROVIDED is compared by identity, so a second provide on the same
                // LateProvider throws instead of replacing the delegate.
                if (lateProvider.delegate != components.LateProvider.NOT_PROVIDED) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    inject.ProviderHandler handler = null;
                    // The handler is taken and cleared, and the delegate is set, in one locked
                    // step; the handler itself is called after the lock is released.
                    synchronized (lateProvider) {
                        handler = lateProvider.handler;
                        lateProvider.handler = null;
                        lateProvider.delegate = provided;
                    }
                    // hand the provider to the handler registered before it was available
                    handler.handle(provided);
                }
                break;
            case 8:
                components.LazyCollector collector = (components.LazyCollector)target;
                inject.ValueProvider provider = (inject.ValueProvider)argument;
                synchronized(collector) {
                    // keep the provider until the values exist, then add its value directly
                    if (collector.values == null) {
                        collector.pendingProviders.add(provider);
                    } else {
                        // Once values exist, the provider is resolved immediately while the
                        // collector lock is still held.
                        collector.values.add(provider.get());
                    }
                    // This break leaves the switch from inside the synchronized block, and the
                    // monitor is released on exit.
                    break;
                }
            case 9:
                threading.PrioritizedTask task = (threading.PrioritizedTask)target;
                // The priority, and the StrictMode policy when one is present, are applied to
                // whichever thread executes this before the wrapped Runnable in argument runs.
                android.os.Process.setThreadPriority(task.priority);
                if (task.threadPolicy == null) {
                    ((Runnable)argument).run();
                } else {
                    StrictMode.setThreadPolicy(task.threadPolicy);
                    ((Runnable)argument).run();
                }
                break;
            case 10:
                Callable callable = (Callable)target;
                // The completer comes from the holder passed as argument, and it is settled
                // exactly once, either with the callable's result or with its exception.
                futures.CompletableResult completer = (threading.TaskCompleter)((core.CompleterHolder)argument).completer;

                try {
                    completer.complete(callable.call());
                } catch (Exception e) {
                    // Only Exception is caught; an Error thrown by the callable propagates without
                    // settling the completer.
                    completer.fail(e);
                }
                break;
            case 11:
                workexec.WorkEnqueueTask workEnqueueTask = (workexec.WorkEnqueueTask)target;
                // The work id is passed in its string form.
                String uuidString = ((UUID)argument).toString();
                X1_2.a(workEnqueueTask, uuidString);
                break;

            case 12:
                WorkDatabase workDatabase = (WorkDatabase)target;
                core.WorkInfoDaoHolder dao = workDatabase.u();
                // One bind slot is reserved, and the tag fills it at index 1, because SQLite bind
                // indexes start at 1.
                sqlquery.BoundQuery sqLiteQuery = sqlquery.BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                sqLiteQuery.bindString(1, "offline_ping_sender_work");
                WorkDatabase roomDatabase = dao.database;
                roomDatabase.b();
                Cursor cursor = roomDatabase.m(sqLiteQuery);

                ArrayList foundIds;
                try {
                    int count = cursor.getCount();
                    // The list is pre-sized to the cursor's row count.
                    ArrayList ids = new ArrayList(count);

                    while(true) {
                        if (!cursor.moveToNext()) {
                            foundIds = ids;
                            break;
                        }

                        ids.add(cursor.getString(0));
                    }
                } finally {
                    // The cursor is closed and the query released even if reading throws. All ids
                    // are collected first, so the cursor is closed before any id is handed off.
                    cursor.close();
                    sqLiteQuery.release();
                }

                Iterator idIterator = foundIds.iterator();

                while(idIterator.hasNext()) {
                    String id = (String)idIterator.next();
                    // Every found id goes to the same task from argument; an empty result hands
                    // off nothing.
                    workexec.WorkEnqueueTask enqueueTask = (workexec.WorkEnqueueTask)argument;
                    X1_2.a(enqueueTask, id);
                }
                break;
            case 13:
                // The key given in argument is stored as false.
                Boolean flagValue = false;
                ((flags.FlagStore)target).put((String)argument, flagValue);
                break;
            case 14:
                AppCompatActivity host = (AppCompatActivity)target;
                activityresult.ResultRegistration launcherFinalref = (activityresult.ResultRegistration)argument;

                // The observer holds both the registration and the host, and it is attached to the
                // host's own lifecycle.
                activityresult.RegistrationObserver observer = new activityresult.RegistrationObserver(launcherFinalref, host);
                host.getLifecycle().addObserver(observer);
                break;
            // Kinds 15 to 21 only cast target and argument and forward them to static helpers of
            // the ad SDK, so the cast types are the whole contract for callers.
            case 15:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity)target, (Long)argument);
                break;
            case 16:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)target, (AppLovinAd)argument);
                break;
            case 17:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2)target, (MotionEvent)argument);
                break;
            case 18:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2)target, (WebView)argument);
                break;
            case 19:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2)target, (AppLovinNativeAdImpl)argument);
                break;
            case 20:
                ImageViewUtils.b((ImageView)target, (Bitmap)argument);
                break;
            case 21:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener)target, (AppLovinAd)argument);
                break;
            case 22:
                reports.ReportSender reportSender = (reports.ReportSender)target;
                // getClass() throws NullPointerException when reportSender is null, so that case
                // fails before the upload is attempted.
                reportSender.getClass();

                // upload failures are ignored; the latch is released either way
                try {
                    // The upload is requested at HIGHEST priority, with 1 as the second argument.
                    runtime.TransportTarget transportTarget = ((runtime.TransportTarget)reportSender.transportHolder.context).withPriority(priority.PriorityLevel.HIGHEST);
                    runtime.TransportRuntimeRef.getInstance().uploader.upload(transportTarget, 1);
                } catch (Exception ignored) {
                }

                ((CountDownLatch)argument).countDown();
                break;
            case 23:
                Runnable queuedTask = (Runnable)argument;
                executors.SerialQueue serialQueue = (executors.SerialQueue)target;

                try {
                    // scheduleNext runs in finally, so the queue keeps draining even when the task
                    // throws, and the exception still propagates afterwards.
                    queuedTask.run();
                } finally {
                    serialQueue.scheduleNext();
                }
                break;
            case 24:
                JobInfoSchedulerService service = (JobInfoSchedulerService)target;
                JobParameters params = (JobParameters)argument;
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                service.jobFinished(params, false);
                break;
            default:
                {
                // This matches kind 23 except that the roles are swapped: target holds the
                // Runnable and argument holds the queue.
                Runnable command = (Runnable)target;
                executors.SerialQueue executor = (executors.SerialQueue)argument;

                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                }
        }

    }
}
