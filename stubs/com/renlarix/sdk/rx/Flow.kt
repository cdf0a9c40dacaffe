// Stand-in for the MobileFuse SDK's rx Flow and FlowCollector: a source that emits Either values to a collector.
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

fun interface FlowCollector<in T> {
    fun emit(value: Either<Throwable, T>)
}

fun interface Flow<out T> {
    fun collect(collector: FlowCollector<T>)
}
