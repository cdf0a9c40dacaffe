// Stand-in for datatransport's WorkScheduler.
package jobs;

public interface WorkScheduler {
    default void schedule(Object context, int attempt, boolean force) {
    }
}
