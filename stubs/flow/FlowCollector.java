// Stand-in for kotlinx.coroutines' FlowCollector, with the continuation type its callers use.
package flow;

import coroutines.ContinuationWrapper;

public interface FlowCollector {
    Object emit(Object value, ContinuationWrapper continuation);
}
