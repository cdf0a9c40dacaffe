// Stand-in for datatransport's WorkInitializer.
package jobs;

public class WorkInitializer {
    public Object eventStore;
    public WorkScheduler workScheduler;
}
