// Stand-in for datatransport's WallTimeClock.
package clock;

public class EventClock {
    public final int kind;

    public EventClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
