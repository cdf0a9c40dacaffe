// Stand-in for datatransport's SQLiteEventStore under the name its Dagger factory builds (see persistence.EventStore).
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import clock.EventClock;
import persistence.StoreFunction;
import supply.InstanceSupplier;
import timing.UptimeClock;

public class SqlEventStore extends persistence.EventStore {
    public SqlEventStore(EventClock clock, UptimeClock uptimeClock, EventStoreConfig config, SchemaManager schemaManager, InstanceSupplier packageName) {
        super(clock, uptimeClock, config, schemaManager, packageName);
    }

    public SQLiteDatabase database() {
        return getDb();
    }

    public static <T> T withCursor(Cursor cursor, StoreFunction<? super Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
