// Stand-in for datatransport's SchedulerConfig.
package jobs;

public class SchedulerConfig {
}
