// Stand-in for Firebase components' ComponentContainer (setOf) as ServiceAdapter's factories read it.
package registry;

import components.QualifiedKey;
import java.util.Set;

public interface DependencyContainer {
    Set<?> getAll(QualifiedKey<?> key);
}
