// Stand-in for Firebase components' LazySet: providers queue in pending until resolved exists.
package providers;

import java.util.HashSet;
import java.util.Set;
import results.PendingResult;

public class PendingList {
    public final Set<PendingResult<Object>> pending = new HashSet<>();
    public Set<Object> resolved;
}
