/*
 * Lazy sequence whose iterator is chosen by `mode`: 0 and 1 give a `WalkIterator`, 2 a
 * `GeneratorIterator`, and any other value a `SequenceIterator`. The iterator receives this
 * sequence, and with it the starting `source` and the `option` set by the constructor.
 */
package filewalk

import generators.GeneratorIterator
import textsearch.SequenceIterator
import java.io.File

public class TraversalSequence : Sequence<Any?> {
    public val source: Any?

    public val mode: Int

    public val option: Any?

    public constructor(mode: Int, function: Function1<*, *>, value: Any?) {
        this.mode = mode
        this.source = value
        option = function
    }

    /**
     * A plain file starts a bottom-up walk in mode 0.
     */
    public constructor(source: File) {
        mode = 0
        this.source = source
        option = WalkDirection.BOTTOM_UP
    }

    public constructor(
        source: CharSequence,
        getNextMatch: Function2<*, *, *>) {
        // Mode 3 pairs the text with the function that finds its next match.
        mode = 3
        this.source = source
        option = getNextMatch
    }

    public override fun iterator(): Iterator<Any?> {
        when (mode) {
            0 -> return WalkIterator(this)
            1 -> return WalkIterator(this, 0.toByte())
            2 -> return GeneratorIterator(this)
            else -> return SequenceIterator(this)
        }
    }
}
