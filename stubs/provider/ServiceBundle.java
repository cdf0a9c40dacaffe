// Stand-in for datatransport's TransportRuntime (clocks, scheduler, uploader, work initializer).
package provider;

import clock.EventClock;
import jobs.WorkInitializer;
import scheduling.Scheduler;
import timing.UptimeClock;
import upload.Uploader;

public class ServiceBundle {
    public final EventClock clock;
    public final UptimeClock uptimeClock;
    public final Scheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer initializer;

    public ServiceBundle(EventClock clock, UptimeClock uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
