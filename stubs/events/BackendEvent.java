// Stand-in for datatransport's TransportContext as the context row mapper builds it.
package events;

import transport.Priority;

public class BackendEvent extends provider.EventContext {
    public BackendEvent(String backendName, byte[] details, Priority priority) {
        super(backendName, details, priority);
    }
}
