// Stand-in for Kotlin's GeneratorSequence iterator: the seed, then the function applied to each value until null.
package generators

import filewalk.TraversalSequence

class GeneratorIterator(sequence: TraversalSequence) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val nextValue = sequence.option as (Any?) -> Any?
    private var next: Any? = sequence.source
    private var started = false

    override fun hasNext(): Boolean {
        if (started && next != null) return true
        if (started) return false
        started = true
        return next != null
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val value = next
        next = nextValue(value)
        return value
    }
}
