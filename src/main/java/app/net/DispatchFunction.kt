package app.net

import kotlin.jvm.internal.Lambda
import v4.d0_2

// Two-argument function whose body is chosen by opcode.
class DispatchFunction(
    val opcode: Int,
    val receiver: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (opcode) {
            0 -> {
                (receiver as E3.F_2).i.g(
                    p1 as String,
                    p2 as List<String>
                )
                return Unit
            }
            1 -> {
                (receiver as K.a_2).g(
                    p1 as String,
                    p2 as List<String>
                )
                return Unit
            }
            2 -> {
                val name = p1 as String
                val values = p2 as List<String>
                // Length and type headers are dropped here and never forwarded.
                if ("Content-Length" != name && "Content-Type" != name) {
                    // Names in this set are sent once per value; all others collapse into one
                    // header.
                    val contains = r3.n.a.contains(name)
                    val sink = receiver as s3.k_2
                    if (contains) {
                        for (value in values) {
                            sink.invoke(name, value)
                        }
                    } else {
                        // Cookie values join with "; " and others with ",", so Accept ["a","b"]
                        // becomes "a,b".
                        sink.invoke(name, values.joinToString(if ("Cookie" == name) "; " else ","))
                    }
                }
                return Unit
            }
            3 -> {
                val state = p1 as u3.K_2
                val attempt = (p2 as Number).toInt()
                val delayFunction = receiver as u3.G_2
                val response = state.a
                var retryAfterMillis: Long = 0
                if (response != null) {
                    // Retry-After is given in seconds
                    retryAfterMillis =
                        response.headers?.get("Retry-After")?.toLongOrNull()?.times(1000L) ?: 0
                }
                // The server hint wins when longer. For example, Retry-After "5" gives 5000 ms,
                // which beats a computed 2000 ms.
                return Math.max(
                    (delayFunction.invoke(state, attempt) as Number).toLong(),
                    retryAfterMillis
                )
            }
            else -> {
                val value = (p1 as Number).toInt()
                val element = p2 as a4.f_2
                val key = element.key
                val collectElement = (receiver as z4.h).b.G(key)
                if (key === v4.A_2.b) {
                    val collectJob = collectElement as d0_2?
                    // Walk up the parents of the emitting job, skipping scoping coroutines.
                    var job: d0_2? = null
                    var current: d0_2? = element as d0_2
                    while (current != null) {
                        // Stops at the collecting job or at the first ancestor that is not A4.s_2.
                        if (current === collectJob || current !is A4.s_2) {
                            job = current
                            break
                        }
                        current = current.parent
                    }
                    // Fails with IllegalStateException when the emitting job does not lead back to
                    // the collecting job.
                    check(job === collectJob)
                    { buildString {
                        append("Flow invariant is violated:\n")
                        append("\t\tEmission from another coroutine is detected.\n")
                        append("\t\tChild of ").append(job).append(", expected child of ").append(collectJob)
                            .append(".\n")
                        append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n")
                        append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    } }
                    // The count grows only when the collecting context has a job.
                    return if (collectJob != null) value + 1 else value
                }
                // Int.MIN_VALUE marks a mismatched element; otherwise the count grows by one.
                return if (element !== collectElement) Int.MIN_VALUE else value + 1
            }
        }
    }
}
