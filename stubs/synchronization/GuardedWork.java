// Stand-in for datatransport's SynchronizationGuard.CriticalSection.
package synchronization;

public interface GuardedWork {
    Object execute();
}
