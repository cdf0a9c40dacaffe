// Stand-in for Firebase's set of registered library versions.
package libraries;

import java.util.Set;

public final class LibraryInfoSet {
    public final Set<?> libraries;

    public LibraryInfoSet(Set<?> libraries) {
        this.libraries = libraries;
    }
}
