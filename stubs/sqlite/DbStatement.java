// Stand-in for Room's compiled statement: an SQLite statement run for its effect.
package sqlite;

import android.database.sqlite.SQLiteStatement;

public final class DbStatement {
    private final SQLiteStatement statement;

    public DbStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void execute() {
        statement.execute();
    }
}
