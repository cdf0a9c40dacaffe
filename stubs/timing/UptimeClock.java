// Stand-in for datatransport's UptimeClock.
package timing;

public class UptimeClock {
    public UptimeClock(int kind) {
    }
}
