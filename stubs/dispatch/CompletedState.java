// Stand-in for kotlinx.coroutines' completed state of a CancellableContinuationImpl.
package dispatch;

public final class CompletedState {
    public final Object result;

    public CompletedState(Object result) {
        this.result = result;
    }
}
