// Stand-in for Firebase components' ComponentContainer as TaggedDispatcher's factory reads it.
package componentruntime;

import components.QualifiedKey;
import java.util.Set;

public interface ComponentLookup {
    Object get(Class<?> type);

    Set<?> setOfProviders(QualifiedKey<?> key);

    Object getProvider(Class<?> type);

    Object getQualified(QualifiedKey<?> key);

    default Set<?> getAll(QualifiedKey<?> key) {
        return setOfProviders(key);
    }
}
