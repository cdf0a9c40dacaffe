// Stand-in for Kotlin's FileTreeWalk.WalkState: a file and the next file it yields (null when done).
package filewalk;

import java.io.File;

public abstract class WalkNode {
    public final File file;

    public WalkNode(File file) {
        this.file = file;
    }

    public abstract File next();
}
