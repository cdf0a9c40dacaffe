/*
 * Walk node that returns a directory's direct children one per call, then the directory itself,
 * then null, listing the children on first use.
 */
package filewalk

import java.io.File

public class BottomUpWalkNode(
    public val walker: WalkIterator,
    file: File) : WalkNode(file) {
    public var children: Array<out File>? = null

    public var rootVisited: Boolean = false

    public var childIndex: Int = 0

    public var listingFailed: Boolean = false

    public override operator fun next(): File? {
        // `listFiles()` returns null for non-directories or on I/O errors; `listingFailed` stops
        // any relisting, so such a node yields only itself.
        if (!listingFailed && children == null) {
            children = file.listFiles()
            if (children == null) {
                listingFailed = true
            }
        }
        if ((children?.size ?: 0) > childIndex) {
            return children!![childIndex++]
        } else if (!rootVisited) {
            rootVisited = true
            return this.file
        } else {
            return null
        }
    }
}
