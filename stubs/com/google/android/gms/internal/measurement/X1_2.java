// Stand-in for WorkManager's cancel-by-id: marks the work and its dependents cancelled (state 5), then stops them.
package com.google.android.gms.internal.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

import scheduling.WorkScheduler;
import workexec.WorkEnqueueTask;

public final class X1_2 {
    public static void a(WorkEnqueueTask task, String id) {
        WorkDatabase database = task.database;
        List<String> cancelled = new ArrayList<>();
        database.beginTransaction();
        try {
            cancel(database.getWritableDatabase(), id, cancelled);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Only the schedulers are told here; WorkManager's own cancel also stops the running work
        // on its processor and reschedules pending work afterwards.
        for (String workId : cancelled) {
            for (WorkScheduler scheduler : task.schedulers) {
                scheduler.cancel(workId);
            }
        }
    }

    private static void cancel(SQLiteDatabase db, String id, List<String> cancelled) {
        ContentValues values = new ContentValues();
        values.put("state", 5);
        if (db.update("workspec", values, "id=? AND state NOT IN (2, 3, 5)", new String[] {id}) > 0) {
            cancelled.add(id);
        }
        try (Cursor dependents = db.rawQuery("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?",
                new String[] {id})) {
            while (dependents.moveToNext()) {
                cancel(db, dependents.getString(0), cancelled);
            }
        }
    }
}
