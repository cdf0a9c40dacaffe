// Stand-in for Firebase's set of registered library versions.
package libraries;

import java.util.Set;

public final class LibraryInfoSet {
    public LibraryInfoSet(Set<?> libraries) {
    }
}
