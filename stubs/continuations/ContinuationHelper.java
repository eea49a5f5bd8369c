// Stand-in for WorkManager's enqueue step: writes a continuation's work (parents first) into the work tables.
package continuations;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import work.WorkContinuation;

public final class ContinuationHelper {
    public static final String TAG = "WM-EnqueueRunnable";

    /** Inserts the work not yet enqueued; true when it inserted any. */
    public static boolean addToDatabase(WorkContinuation continuation) {
        boolean inserted = false;
        List<String> prerequisites = new ArrayList<>();
        for (WorkContinuation parent : continuation.parents) {
            if (!parent.enqueued) {
                inserted |= addToDatabase(parent);
            }
            prerequisites.addAll(parent.ids);
        }
        if (continuation.enqueued) {
            return inserted;
        }
        SQLiteDatabase db = continuation.manager.database.getWritableDatabase();
        boolean blocked = false;
        for (String prerequisite : prerequisites) {
            blocked |= DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM workspec WHERE id=? AND state=2",
                    new String[] {prerequisite}) == 0;
        }
        for (String id : continuation.ids) {
            ContentValues spec = new ContentValues();
            spec.put("id", id);
            // A prerequisite that failed or was cancelled still leaves the new work blocked in
            // this stub, whereas WorkManager marks such work failed or cancelled itself.
            spec.put("state", blocked ? 4 : 0);
            db.insertOrThrow("workspec", null, spec);
            for (String prerequisite : prerequisites) {
                ContentValues dependency = new ContentValues();
                dependency.put("work_spec_id", id);
                dependency.put("prerequisite_id", prerequisite);
                db.insertOrThrow("dependency", null, dependency);
            }
            if (continuation.tag != null) {
                ContentValues tag = new ContentValues();
                tag.put("tag", continuation.tag);
                tag.put("work_spec_id", id);
                db.insertOrThrow("worktag", null, tag);
            }
        }
        continuation.enqueued = true;
        return inserted || !continuation.ids.isEmpty();
    }
}
