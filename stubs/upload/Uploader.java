// Stand-in for datatransport's Uploader: the stores it uploads from.
package upload;

public class Uploader {
    public final Object eventStore;
    public final Object metricsStore;

    public Uploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
