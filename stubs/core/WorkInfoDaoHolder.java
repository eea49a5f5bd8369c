// Stand-in for WorkManager's WorkSpec DAO: its database and the pooled statement that resets scheduled state.
package core;

import androidx.work.impl.WorkDatabase;

import room.SharedStatementPool;

public final class WorkInfoDaoHolder {
    public final WorkDatabase database;
    public final SharedStatementPool resetStatement;

    public WorkInfoDaoHolder(WorkDatabase database) {
        this.database = database;
        this.resetStatement = new SharedStatementPool(database,
                "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
    }
}
