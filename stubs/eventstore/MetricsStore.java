// Stand-in for datatransport's ClientHealthMetricsStore interface.
package eventstore;

public interface MetricsStore {
}
