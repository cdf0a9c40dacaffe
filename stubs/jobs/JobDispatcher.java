// Stand-in for datatransport's JobInfoScheduler (the job-service work scheduler).
package jobs;

import android.content.Context;
import persistence.EventStore;

public class JobDispatcher implements WorkScheduler {
    public final EventStore eventStore;
    public final SchedulerConfig config;

    public JobDispatcher(Context context, EventStore eventStore, SchedulerConfig config) {
        this.eventStore = eventStore;
        this.config = config;
    }
}
