// Stand-in names for Kotlin's kotlin.coroutines.Continuation and CoroutineContext.
package coroutines

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias CoroutineContext = kotlin.coroutines.CoroutineContext
