// Stand-ins for Kotlin's IntProgression and IntRange (first, last, step).
package ranges

open class IntProgressionSpec(@JvmField val startValue: Int, @JvmField val endValue: Int, @JvmField val stepValue: Int)

class IntRangeSpec(start: Int, end: Int, step: Int) : IntProgressionSpec(start, end, step) {
    companion object {
        @JvmField val EMPTY = IntRangeSpec(1, 0, 1)
    }
}
