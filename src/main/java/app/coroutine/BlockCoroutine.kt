/*
 * A three-state machine driven by label: the first invokeSuspend runs block with receiver and this
 * coroutine as its continuation, the second returns the resumed value, and any later call throws.
 */
package app.coroutine

import continuations.ContinuationBase
import kotlin.coroutines.Continuation

/**
 * Coroutine that runs the block with its receiver on its first resumption.
 */
class BlockCoroutine(
    completion: Continuation<Any?>,
    @JvmField val receiver: Continuation<Any?>,
    @JvmField val block: (Any?, Any?) -> Any?
) : ContinuationBase(completion) {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                (result as? Result<*>)?.getOrThrow()
                // Passing this lets block suspend and later resume here in state 1; a failed
                // Result is rethrown before block runs.
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                (result as? Result<*>)?.getOrThrow()
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
