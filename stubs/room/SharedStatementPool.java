// Stand-in for Room's shared statement: one compiled statement reused while free, a fresh one while it is in use.
package room;

import androidx.work.impl.WorkDatabase;

import sqlite.DbStatement;

public final class SharedStatementPool {
    private final WorkDatabase database;
    private final String sql;
    private DbStatement shared;
    private boolean sharedInUse;

    public SharedStatementPool(WorkDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public synchronized DbStatement acquire() {
        if (sharedInUse) {
            return compile();
        }
        if (shared == null) {
            shared = compile();
        }
        sharedInUse = true;
        return shared;
    }

    public synchronized void release(DbStatement statement) {
        if (statement == shared) {
            sharedInUse = false;
        }
    }

    private DbStatement compile() {
        return new DbStatement(database.getWritableDatabase().compileStatement(sql));
    }
}
