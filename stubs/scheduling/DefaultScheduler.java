// Stand-in for datatransport's DefaultScheduler: schedules event uploads with its executor, backends, work scheduler, store and guard.
package scheduling;

import backend.TransportBackend;
import java.util.concurrent.Executor;
import jobs.WorkScheduler;
import persistence.EventStore;
import synchronization.SynchronizationGuard;

public final class DefaultScheduler implements Scheduler {
    public final Executor executor;
    public final TransportBackend backend;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public DefaultScheduler(Executor executor, TransportBackend backend, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backend = backend;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
