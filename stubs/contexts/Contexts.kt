// Stand-in for the stdlib's internal CombinedContext (LinkedContext).
package contexts

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** An element in front of the rest of a context. */
class LinkedContext(private val element: CoroutineContext.Element, private val rest: CoroutineContext) : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: rest[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(rest.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return rest
        val left = rest.minusKey(key)
        return if (left === rest) this else if (left === EmptyCoroutineContext) element else LinkedContext(element, left)
    }

    override fun toString() = "[" + fold("") { acc, e -> if (acc.isEmpty()) "$e" else "$acc, $e" } + "]"
}
