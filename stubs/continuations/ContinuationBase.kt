// Stand-in for Kotlin's RestrictedContinuationImpl and ContinuationImpl: a resumption runs invokeSuspend
// (a failure arrives as a boxed Result) and hands its outcome to the completion unless it suspended.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ContinuationBase(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(if (result.isSuccess) result.getOrNull() else result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

abstract class ContextContinuation(completion: Continuation<Any?>?, private val ownContext: CoroutineContext) :
    ContinuationBase(completion) {
    override val context: CoroutineContext
        get() = ownContext
}
