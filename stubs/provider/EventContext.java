// Stand-in for datatransport's TransportContext (backend name, extras, priority).
package provider;

import java.util.Arrays;
import java.util.Objects;
import transport.Priority;

public class EventContext {
    public final String backendName;
    public final byte[] details;
    public final Priority priority;

    public EventContext(String backendName, byte[] details, Priority priority) {
        this.backendName = backendName;
        this.details = details;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventContext && Objects.equals(((EventContext) o).backendName, backendName)
                && Arrays.equals(((EventContext) o).details, details) && ((EventContext) o).priority == priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(details), priority);
    }
}
