// Stand-in for WorkManager's Room database: workspec, worktag and dependency tables on Android's SQLite.
package androidx.work.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import core.WorkInfoDaoHolder;

import sqlquery.BoundQuery;

public class WorkDatabase extends SQLiteOpenHelper {
    private final WorkInfoDaoHolder workSpecDao = new WorkInfoDaoHolder(this);
    private volatile Thread transactionThread;

    /** A null name keeps the database in memory. */
    public WorkDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only three workspec columns; WorkManager's real table also holds the worker class, input
        // data and more.
        db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL,"
                + " schedule_requested_at INTEGER NOT NULL DEFAULT -1)");
        db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
        db.execSQL("CREATE TABLE dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public WorkInfoDaoHolder workSpecDao() {
        return workSpecDao;
    }

    public WorkInfoDaoHolder u() {
        return workSpecDao;
    }

    public void b() {
        assertNotSuspendingTransaction();
    }

    public Cursor m(BoundQuery query) {
        return getWritableDatabase().rawQuery(query.sql, query.args());
    }

    /** Refuses access while another thread holds this database's transaction. */
    public void assertNotSuspendingTransaction() {
        Thread owner = transactionThread;
        if (owner != null && owner != Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database while " + owner.getName() + " holds a transaction");
        }
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
        transactionThread = Thread.currentThread();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SQLiteDatabase db = getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            transactionThread = null;
        }
    }
}
