// Stand-in for the MobileFuse SDK's Schedulers and runOnScheduler: the main thread or a background thread.
package com.renlarix.sdk.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

enum class Schedulers { MAIN, IO }

private val background = Executors.newSingleThreadExecutor()

fun runOnScheduler(scheduler: Schedulers, block: () -> Unit) {
    when (scheduler) {
        Schedulers.MAIN -> Handler(Looper.getMainLooper()).post(block)
        Schedulers.IO -> background.execute(block)
    }
}
