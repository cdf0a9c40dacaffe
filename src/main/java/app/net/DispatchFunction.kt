/*
 * One Function2 bundles several two-argument callbacks: the opcode picks the body, and the
 * receiver is the object that body works on. Opcodes 0 and 1 append a header name and its value
 * list to a request's headers or to a headers builder. Opcode 2 forwards headers to a string sink.
 * Opcode 3 computes a retry delay in milliseconds. Any other opcode compares one element of an
 * emitting coroutine context with a SafeCollector's collect context and returns an updated integer
 * count.
 */
package app.net

import coroutines.SafeCollector
import coroutines.ScopeCoroutine
import engine.EngineHeaders
import http.HeadersBuilder
import http.HttpRequestBuilder
import http.RetryDelayContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

// Two-argument function whose body is chosen by opcode.
class DispatchFunction(
    val opcode: Int,
    val receiver: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (opcode) {
            0 -> {
                (receiver as HttpRequestBuilder).headers.appendAll(
                    p1 as String,
                    p2 as List<String>
                )
                return Unit
            }
            1 -> {
                (receiver as HeadersBuilder).appendAll(
                    p1 as String,
                    p2 as List<String>
                )
                return Unit
            }
            2 -> {
                val name = p1 as String
                val values = p2 as List<String>
                // Content-Length and Content-Type are dropped here, so the sink never receives
                // them.
                if ("Content-Length" != name && "Content-Type" != name) {
                    val contains = EngineHeaders.DATE_HEADERS.contains(name)
                    @Suppress("UNCHECKED_CAST")
                    val sink = receiver as (String, String) -> Unit
                    // Names in DATE_HEADERS get one sink call per value. Other names get a single
                    // call with the values joined, using "; " for Cookie and "," otherwise, so
                    // ["a","b"] becomes "a,b".
                    if (contains) {
                        for (value in values) {
                            sink.invoke(name, value)
                        }
                    } else {
                        sink.invoke(name, values.joinToString(if ("Cookie" == name) "; " else ","))
                    }
                }
                return Unit
            }
            3 -> {
                val state = p1 as RetryDelayContext
                val attempt = (p2 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val delayFunction = receiver as RetryDelayContext.(Int) -> Long
                val response = state.response
                // A missing response, a missing header or a non-numeric header leaves this at 0.
                var retryAfterMillis: Long = 0
                if (response != null) {
                    // Retry-After is given in seconds
                    retryAfterMillis =
                        response.headers?.get("Retry-After")?.toLongOrNull()?.times(1000L) ?: 0
                }
                // The larger of the computed delay and the server's Retry-After wins. For example,
                // a delay of 1500 ms and "Retry-After: 3" give 3000.
                return Math.max(
                    delayFunction.invoke(state, attempt),
                    retryAfterMillis
                )
            }
            else -> {
                // p1 is the count so far and p2 is one element of the emitting context.
                val value = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (receiver as SafeCollector).collectContext[key]
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    // Walk up the parents of the emitting job, skipping scoping coroutines.
                    var job: Job? = null
                    var current: Job? = element as Job
                    // The loop ends with job set to the collector's job, to the first
                    // non-ScopeCoroutine ancestor, or to null if every ancestor is a
                    // ScopeCoroutine.
                    while (current != null) {
                        // Stops at the collecting job or at the first ancestor that is not a ScopeCoroutine.
                        if (current === collectJob || current !is ScopeCoroutine) {
                            job = current
                            break
                        }
                        current = current.parent
                    }
                    // check throws IllegalStateException with the message below when that ancestor
                    // is not the collector's job.
                    check(job === collectJob)
                    { buildString {
                        append("Flow invariant is violated:\n")
                        append("\t\tEmission from another coroutine is detected.\n")
                        append("\t\tChild of ").append(job).append(", expected child of ").append(collectJob)
                            .append(".\n")
                        append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n")
                        append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    } }
                    // A Job element adds to the count only when the collector has a job; when both
                    // are null the check passes and the count is unchanged.
                    return if (collectJob != null) value + 1 else value
                }
                // Other keys are compared by identity with the collector's element for the same
                // key, and Int.MIN_VALUE is returned on a mismatch.
                return if (element !== collectElement) Int.MIN_VALUE else value + 1
            }
        }
    }
}
