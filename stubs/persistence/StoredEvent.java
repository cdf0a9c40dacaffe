// Stand-in for datatransport's EventInternal (transport name, times, payload, metadata) and its Builder.
package persistence;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StoredEvent {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public StoredEvent(String transportName, long eventMillis, long uptimeMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final StoredEvent from;
        private final Map<String, String> metadata;

        Builder(StoredEvent from) {
            this.from = from;
            this.metadata = new HashMap<>(from.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public StoredEvent build() {
            return new StoredEvent(from.transportName, from.eventMillis, from.uptimeMillis, from.payload, metadata);
        }
    }
}
