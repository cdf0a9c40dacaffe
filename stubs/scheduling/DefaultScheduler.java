// Stand-in for datatransport's DefaultScheduler, built from its executor, backend, work scheduler, store and guard.
package scheduling;

import backend.TransportBackend;
import java.util.concurrent.Executor;
import jobs.WorkScheduler;
import persistence.EventStore;
import synchronization.SynchronizationGuard;

public final class DefaultScheduler implements Scheduler {
    public DefaultScheduler(Executor executor, TransportBackend backend, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
    }
}
