// Stand-in for datatransport's UptimeClock.
package timing;

import android.os.SystemClock;

public class UptimeClock {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
