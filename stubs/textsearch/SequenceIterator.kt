// Stand-in for Kotlin's DelimitedRangesSequence iterator: the ranges of the input between the delimiters
// that getNextMatch(input, from) finds as (index, length) pairs.
package textsearch

import filewalk.TraversalSequence

class SequenceIterator(sequence: TraversalSequence) : Iterator<Any?> {
    private val input = sequence.source as CharSequence
    @Suppress("UNCHECKED_CAST")
    private val getNextMatch = sequence.option as (CharSequence, Int) -> Pair<Int, Int>?
    private var start = 0
    private var searchFrom = 0
    private var done = false

    override fun hasNext() = !done

    override fun next(): Any? {
        if (done) throw NoSuchElementException()
        val match = if (searchFrom > input.length) null else getNextMatch(input, searchFrom)
        if (match == null) {
            done = true
            return start until input.length
        }
        val range = start until match.first
        start = match.first + match.second
        searchFrom = start + if (match.second == 0) 1 else 0
        return range
    }
}
