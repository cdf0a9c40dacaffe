// Stand-in for datatransport's WallTimeClock.
package clock;

public class EventClock {
    public EventClock(int kind) {
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
