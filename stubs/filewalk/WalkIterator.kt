// Stand-in for Kotlin's FileTreeWalk iterator: every file under the source, top-down (a directory before
// its children) or bottom-up (after them), as the sequence's direction says.
package filewalk

import java.io.File

class WalkIterator(sequence: TraversalSequence) : Iterator<Any?> {
    constructor(sequence: TraversalSequence, kind: Byte) : this(sequence)

    private val files = ArrayList<File>().also { walk(sequence.source as File, sequence.option == WalkDirection.TOP_DOWN, it) }.iterator()

    private fun walk(file: File, topDown: Boolean, out: MutableList<File>) {
        if (topDown) out.add(file)
        file.listFiles()?.sortedBy { it.name }?.forEach { walk(it, topDown, out) }
        if (!topDown) out.add(file)
    }

    override fun hasNext() = files.hasNext()

    override fun next(): Any? = files.next()
}
