// Stand-in for datatransport's TransportRuntime (built from clocks, scheduler, uploader and work initializer).
package provider;

import clock.EventClock;
import jobs.WorkInitializer;
import scheduling.Scheduler;
import timing.UptimeClock;
import upload.Uploader;

public class ServiceBundle {
    public ServiceBundle(EventClock clock, UptimeClock uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
    }
}
