// Stand-in for kotlinx.coroutines' Flow, with the continuation type its callers use.
package flow;

import coroutines.ContinuationWrapper;

public interface Flow {
    Object collect(FlowCollector collector, ContinuationWrapper continuation);
}
