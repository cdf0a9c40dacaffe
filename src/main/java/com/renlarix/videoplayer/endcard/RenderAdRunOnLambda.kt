package com.renlarix.videoplayer.endcard

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

/**
 * Collects the source flow and forwards each emitted value to the collector on the given scheduler.
 */
class RenderAdRunOnLambda(
    private val source: Flow<String>,
    private val scheduler: Schedulers
) : (FlowCollector<in String>) -> Unit {
    override fun invoke(collector: FlowCollector<in String>) {
        // The adapter forwards values without transforming them.
        return source.collect(object : FlowCollector<String> {
            override fun emit(value: Either<Throwable, String>) {
                // Each emission, including a failure carried as the Left side of Either, is handed
                // to the scheduler separately, so the collector receives values on that scheduler
                // rather than the thread the source emits on.
                runOnScheduler(scheduler) {
                    collector.emit(value)
                }
            }
        })
    }
}
