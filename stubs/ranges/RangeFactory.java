// Stand-in for Kotlin's Int.until (the range from start up to, not including, end).
package ranges;

import kotlin.ranges.IntRange;

public final class RangeFactory {
    public static IntRange rangeOf(int start, int end) {
        return end <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }
}
