// Stand-in for the MobileFuse SDK's StabilityHelper (com.renlarix.sdk): logs exceptions the SDK caught.
package com.renlarix.sdk

import android.util.Log

object StabilityHelper {
    @JvmStatic
    fun logException(message: String, e: Throwable) {
        Log.e("StabilityHelper", message, e)
    }
}
