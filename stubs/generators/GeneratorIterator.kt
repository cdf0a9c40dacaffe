// Stand-in for Kotlin's GeneratorSequence iterator: the seed, then the function applied to each value until null.
package generators

import filewalk.TraversalSequence

class GeneratorIterator(sequence: TraversalSequence) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val nextValue = sequence.option as (Any?) -> Any?
    private var next: Any? = sequence.source

    override fun hasNext(): Boolean = next != null

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val value = next
        next = nextValue(value)
        return value
    }
}
