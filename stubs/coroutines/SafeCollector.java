// Stand-in for kotlinx.coroutines' SafeCollector (internal to kotlinx.coroutines): the context the flow is collected in.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public class SafeCollector {
    public final CoroutineContext collectContext;

    public SafeCollector(CoroutineContext collectContext) {
        this.collectContext = collectContext;
    }
}
