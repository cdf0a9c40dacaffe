// Stand-in for the Amazon APS SDK analytics holder (APSAnalytics): the device and SDK info that metrics carry, and its error log.
package aps

import android.util.Log
import aps.metrics.DeviceInfo

object ApsSdk {
    @JvmField var deviceInfo = DeviceInfo(null, null, null, null, null)
    @JvmField var sdkInfo = SdkInfo(null)
    @JvmField var appVersion: String? = null

    @JvmStatic fun log(severity: Int, type: Int, message: String, e: Exception?) {
        Log.e("APSAnalytics", "$severity/$type $message", e)
    }

    class SdkInfo(@JvmField var version: String?)
}
