// Stand-in for Firebase components' ComponentContainer: instances, providers and sets by type.
package components;

import inject.PendingResult;
import java.util.Set;

public interface ComponentContainer {
    Object get(Class cls);
    Object get(QualifiedKey key);
    PendingResult getProvider(Class cls);
    PendingResult getProvider(QualifiedKey key);
    Set setOf(QualifiedKey key);
    PendingResult setOfProvider(QualifiedKey key);
}
