/*
 * Works like BlockCoroutine, but the base class also receives a CoroutineContext, and the
 * constructor takes block before receiver. The first resumption runs block, the second returns the
 * resumed value, and any third call throws IllegalStateException.
 */
package app.coroutine

import continuations.ContextContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that runs the block with its receiver on its first resumption, within the given context.
 */
class ContextBlockCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Any?) -> Any?,
    @JvmField val receiver: Continuation<Any?>
) : ContextContinuation(completion, context) {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                (result as? Result<*>)?.getOrThrow()
                return block.invoke(receiver, this)
            }
            // This state is reached only if block suspended. The value it resumes with, or its
            // rethrown failure, becomes the result.
            1 -> {
                label = 2
                (result as? Result<*>)?.getOrThrow()
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
