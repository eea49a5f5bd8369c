// Stand-in for Room's pooled query: SQL with String arguments bound by index, returned to a pool on release.
package sqlquery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BoundQuery {
    private static final int POOL_LIMIT = 15;
    private static final List<BoundQuery> POOL = new ArrayList<>();

    public String sql;
    private final String[] slots;
    private int argCount;

    private BoundQuery(int capacity) {
        slots = new String[capacity];
    }

    public static BoundQuery acquire(int argCount, String sql) {
        BoundQuery query = null;
        synchronized (POOL) {
            // Takes the first pooled query with enough slots, unlike Room's RoomSQLiteQuery, which
            // picks the pooled one with the smallest capacity that fits.
            for (int i = 0; i < POOL.size() && query == null; i++) {
                if (POOL.get(i).slots.length >= argCount) {
                    query = POOL.remove(i);
                }
            }
        }
        if (query == null) {
            query = new BoundQuery(argCount);
        }
        Arrays.fill(query.slots, null);
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public void bindString(int index, String value) {
        slots[index - 1] = value;
    }

    public String[] args() {
        return Arrays.copyOf(slots, argCount);
    }

    public void release() {
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT && !POOL.contains(this)) {
                POOL.add(this);
            }
        }
    }
}
