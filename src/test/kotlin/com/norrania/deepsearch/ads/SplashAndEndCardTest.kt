package com.norrania.deepsearch.ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.renlarix.sdk.ad.rendering.splashad.RequestTransitionImageRemoval
import com.renlarix.sdk.ad.rendering.splashad.SplashAdController
import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector
import com.renlarix.videoplayer.endcard.RenderAdRunOnLambda
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The MobileFuse pieces: the splash-ad transition and the end-card flow operator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashAndEndCardTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun splashTransitionShowsTheWebViewAndRemovesThePlaceholder() {
        val web = View(context).apply { visibility = View.INVISIBLE }
        val placeholder = ImageView(context)
        val frame = FrameLayout(context).apply { addView(web); addView(placeholder) }
        RequestTransitionImageRemoval(placeholder, SplashAdController(web)).invoke()
        assertEquals(View.VISIBLE, web.visibility)
        assertNull(placeholder.parent)
        assertEquals(1, frame.childCount)

        // A failure while removing is logged and swallowed; the web view is already shown.
        val web2 = View(context).apply { visibility = View.GONE }
        val stuck = ImageView(context)
        object : FrameLayout(context) {
            override fun removeView(view: View?) { throw IllegalStateException("in layout") }
        }.addView(stuck)
        RequestTransitionImageRemoval(stuck, SplashAdController(web2)).invoke()
        assertEquals(View.VISIBLE, web2.visibility)
        assertTrue(ShadowLog.getLogsForTag("StabilityHelper").any { it.msg == "[Automatically caught]" && it.throwable.message == "in layout" })
    }

    @Test
    fun endCardFlowReEmitsEachValueAndFailureOnTheScheduler() {
        val failure = RuntimeException("render failed")
        val source = Flow<String> { c -> c.emit(Either.Right("<html>card</html>")); c.emit(Either.Left(failure)) }
        val received = ArrayList<Pair<Either<Throwable, String>, Thread>>()
        RenderAdRunOnLambda(source, Schedulers.MAIN).invoke(FlowCollector { received += it to Thread.currentThread() })
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Either.Right("<html>card</html>"), Either.Left(failure)), received.map { it.first })
        assertTrue(received.all { it.second == Looper.getMainLooper().thread })
    }
}
