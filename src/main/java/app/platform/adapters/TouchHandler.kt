/*
 * Handles touches on ad views, with mode choosing the behaviour and adController cast to the type
 * that mode expects. Mode 0 tracks repeated taps on a TapTarget. Mode 1 hands the event to the ad
 * view's click detection. Other modes react to a press in the interstitial activity.
 */
package app.platform.adapters

import android.view.MotionEvent
import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity

class TouchHandler(@JvmField val mode: Int, @JvmField val adController: Any?) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        return when(mode) {
            0 -> {
                val target = adController as TapTarget
                // A tap is counted when the finger lifts.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap counts as repeated only within 300 ms of the previous one
                    val elapsed = System.currentTimeMillis() - target.lastTapTime
                    // Example: for taps at 1000 and 1200 ms, elapsed is 200, so isRepeatTap stays
                    // true for onTap. A tap at 1600 ms gives 400 and resets it, and so does a
                    // negative gap.
                    if (!(elapsed >= 0L && elapsed <= 300L)) {
                        target.isRepeatTap = false
                    }
                    target.onTap()
                    // Setting the flag after onTap lets the next tap inside the window see it as a
                    // repeat.
                    target.isRepeatTap = true
                    target.lastTapTime = System.currentTimeMillis()
                }
                // Returns false so the view still receives the event.
                false
            }

            1 -> {
                val adView = adController as com.amazon.aps.ads.util.adview.g
                // Whatever detectAdClick returns decides whether the event is consumed.
                adView.detectAdClick(event)
            }

            else -> {
                val activity = adController as ApsInterstitialActivity
                // The event is consumed only on ACTION_DOWN.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    activity.b()
                    true
                } else {
                    false
                }
            }
        }
    }
}
