// Stand-in for datatransport's PriorityMapping (stored int <-> Priority).
package encoding;

import transport.Priority;

public final class PriorityMapping {
    public static Priority fromInt(int value) {
        if (value < 0 || value >= Priority.values().length) throw new IllegalArgumentException("Unknown Priority for value " + value);
        return Priority.values()[value];
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
