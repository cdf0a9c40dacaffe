/*
 * Walk node that returns the directory itself first, and only then lists it and returns its direct
 * children one per call, ending with null.
 */
package filewalk

import java.io.File

public class TopDownWalkNode(
    public val walker: WalkIterator,
    file: File) : WalkNode(file) {
    public var children: Array<out File>? = null

    public var rootVisited: Boolean = false

    public var childIndex: Int = 0

    public override operator fun next(): File? {
        if (!rootVisited) {
            rootVisited = true
            return this.file
        }
        // An empty or null listing ends the node with null; a null listing is not kept, so each
        // later call lists the directory again.
        if (children == null || childIndex < children?.size?:0) {
            val c = children ?: file.listFiles()
            this.children = c
            if (children?.isEmpty()?:true) {
                return null
            }
        } else {
            return null
        }
        return children?.get(childIndex++)
    }
}
