// Stand-in for WorkManager's Schedulers: marks enqueued, unscheduled work as scheduled and hands it to the schedulers.
package work;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

import scheduling.WorkScheduler;
import support.TaskExecutor;

public final class Schedulers {
    public static void schedule(TaskExecutor executor, WorkDatabase database, List<WorkScheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        SQLiteDatabase db = database.getWritableDatabase();
        database.beginTransaction();
        try {
            // Reads every enqueued, unscheduled row with no limit, unlike WorkManager, which caps
            // the batch at the configured scheduler limit.
            try (Cursor cursor = db.rawQuery("SELECT id FROM workspec WHERE state=0 AND schedule_requested_at=-1", null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            }
            ContentValues values = new ContentValues();
            values.put("schedule_requested_at", System.currentTimeMillis());
            for (String id : ids) {
                db.update("workspec", values, "id=?", new String[] {id});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        if (!ids.isEmpty()) {
            executor.execute(() -> {
                for (WorkScheduler scheduler : schedulers) {
                    scheduler.schedule(ids);
                }
            });
        }
    }
}
