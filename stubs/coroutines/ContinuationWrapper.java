// Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal), which is internal to the standard library.
package coroutines;

public abstract class ContinuationWrapper {
    public final ContinuationWrapper completion;

    public ContinuationWrapper(ContinuationWrapper completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
