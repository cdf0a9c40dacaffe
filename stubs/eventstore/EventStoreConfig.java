// Stand-in for datatransport's EventStoreConfig (batch size and retention of the event store).
package eventstore;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 7L * 24 * 60 * 60 * 1000);
    public final int loadBatchSize;
    public final long retentionMillis;

    public EventStoreConfig(int loadBatchSize, long retentionMillis) {
        this.loadBatchSize = loadBatchSize;
        this.retentionMillis = retentionMillis;
    }
}
