// Stand-in for kotlinx.coroutines' CancellableContinuationImpl: resumed once, then completed.
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class PendingContinuation {
    public static final AtomicReferenceFieldUpdater<PendingContinuation, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(PendingContinuation.class, Object.class, "state");
    public volatile Object state;

    public void resumeWith(Object result) {
        if (!STATE.compareAndSet(this, null, new CompletedState(result))) throw new IllegalStateException("Already resumed");
    }
}
