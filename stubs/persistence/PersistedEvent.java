// Stand-in for datatransport's PersistedEvent (row id, context, event).
package persistence;

import provider.EventContext;

public final class PersistedEvent {
    public final long id;
    public final EventContext context;
    public final StoredEvent event;

    public PersistedEvent(long id, EventContext context, StoredEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
