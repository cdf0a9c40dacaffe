// Stand-in for datatransport's SQLiteEventStore: events, their contexts and metadata, and drop counters in SQLite.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import clock.EventClock;
import encoding.PriorityMapping;
import eventstore.EventStoreConfig;
import eventstore.SchemaManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import metrics.DropReason;
import provider.EventContext;
import supply.InstanceSupplier;
import timing.UptimeClock;

public class EventStore {
    public final EventClock clock;
    public final EventStoreConfig config;
    public final SchemaManager schemaManager;

    public EventStore(EventClock clock, UptimeClock uptimeClock, EventStoreConfig config, SchemaManager schemaManager, InstanceSupplier packageName) {
        this.clock = clock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    public static String toIdList(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> it = ids.iterator();
        while (it.hasNext()) {
            Object id = it.next();
            sb.append(id instanceof PersistedEvent ? ((PersistedEvent) id).id : id);
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    public List<Object> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        List<Object> events = new ArrayList<>();
        String extras = context.details == null ? null : Base64.encodeToString(context.details, Base64.DEFAULT);
        String where = "backend_name = ? and priority = ? and " + (extras == null ? "extras is null" : "extras = ?");
        String[] args = extras == null
                ? new String[] {context.backendName, String.valueOf(PriorityMapping.toInt(context.priority))}
                : new String[] {context.backendName, String.valueOf(PriorityMapping.toInt(context.priority)), extras};
        Long contextId = null;
        try (Cursor c = db.query("transport_contexts", new String[] {"_id"}, where, args, null, null, null)) {
            if (c.moveToNext()) contextId = c.getLong(0);
        }
        if (contextId == null) return events;
        try (Cursor c = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, null, String.valueOf(limit))) {
            while (c.moveToNext()) {
                StoredEvent event = new StoredEvent(c.getString(1), c.getLong(2), c.getLong(3), c.getBlob(4), new HashMap<>());
                events.add(new PersistedEvent(c.getLong(0), context, event));
            }
        }
        return events;
    }

    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDb();
        String[] args = {logSource, Integer.toString(reason.getNumber())};
        try (Cursor c = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
            if (c.getCount() > 0) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[] {count, logSource, reason.getNumber()});
                return;
            }
        }
        db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                new Object[] {logSource, reason.getNumber(), count});
    }
}
