package com.norrania.deepsearch.ads

import ads.adapter.AdListenerAdapter
import ads.loader.DependencyContainer
import android.app.Application
import android.view.View
import apsad.ApsAd
import apsad.ApsAdDispatcher
import apsad.ApsInterstitial
import com.google.android.gms.internal.ads.B0_2
import com.google.android.gms.internal.ads.D5
import com.google.android.gms.internal.ads.zzcqv
import com.google.android.gms.internal.ads.zzcs
import com.google.android.gms.internal.ads.z0_2
import com.google.android.gms.internal.ads.zzdeu
import com.google.android.gms.internal.ads.zzdfy
import com.google.android.gms.internal.ads.zzdog
import com.google.android.gms.internal.ads.zzdol
import com.google.android.gms.internal.ads.zzelf
import com.google.android.gms.internal.ads.zzeln
import com.google.android.gms.internal.ads.zzexb
import com.google.android.gms.internal.ads.zzezw
import com.google.android.gms.internal.ads.zzfbg
import com.google.android.gms.internal.ads.zzfhb
import com.google.android.gms.internal.ads.S5
import com.google.android.gms.internal.ads.X5
import listener.ApsAdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Ad listeners (APS), the GMA ad-loader callbacks and the TTML subtitle role. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLoadersTest {
    private class Recorder : ApsAdListener {
        val events = ArrayList<String>()
        override fun onAdClicked(ad: ApsAd) { events += "clicked" }
        override fun onAdClosed(ad: ApsAd) { events += "closed" }
        override fun onAdError(ad: ApsAd) { events += "error" }
        override fun onAdFailedToLoad(ad: ApsAd) { events += "failed" }
        override fun onAdLoaded(ad: ApsAd) { events += "loaded" }
        override fun onAdOpen(ad: ApsAd) { events += "open" }
        override fun onImpressionFired(ad: ApsAd) { events += "impression" }
        override fun onVideoCompleted(ad: ApsAd) { events += "video" }
    }

    @Test
    fun apsListenersForwardLoadAndFailureToTheAppListener() {
        val app = Recorder()
        val fanOut = AdListenerAdapter(0, ApsAdDispatcher(app))
        val ad = ApsAd()
        fanOut.onAdLoaded(ad); fanOut.onAdFailedToLoad(ad); fanOut.onImpressionFired(ad); fanOut.onVideoCompleted(ad)
        val view = View(RuntimeEnvironment.getApplication())
        val interstitial = AdListenerAdapter(0, ApsInterstitial(app))
        interstitial.onAdLoaded(view); interstitial.onAdFailed(view); interstitial.onAdClosed(view); interstitial.onAdLeftApplication(view)
        assertEquals(listOf("loaded", "failed", "impression", "video", "loaded", "failed", "closed"), app.events)
    }

    @Test
    fun interstitialLoaderReportsSuccessAndFailureToTheAdListeners() {
        val callback = zzelf()
        val loader = zzezw()
        val pending = zzdfy()
        val container = DependencyContainer(callback, null, zzfhb(), pending, loader, 6)
        val ad = zzdeu()
        container.zzb(ad)
        assertSame(ad, callback.ad)
        assertSame(loader.d, ad.g.a.a.b)
        assertSame(loader.e, ad.g.a.a.e)
        assertTrue(loader.g.reports.single().success)

        DependencyContainer(callback, null, zzfhb(), pending, loader, 6).zza(IllegalStateException("No fill"))
        assertEquals("No fill", pending.listener.error.zzb)
        assertTrue(callback.failed)
        assertFalse(loader.g.reports.last().success)
    }

    @Test
    fun nativeAppOpenAndRewardedLoadersWireTheirListeners() {
        val native = zzeln()
        val delegate = D5(0, null)
        val nativeAd = zzcqv()
        DependencyContainer(delegate, null, zzfhb(), null, native, 4).zzb(nativeAd)
        assertSame(nativeAd, delegate.ad)
        assertSame(native.d.b, nativeAd.g.a.a.b)

        // App open without a built ad: the loader's listener gets the error.
        val appOpen = zzexb().apply { j = Any() }
        val appOpenCallback = zzelf()
        DependencyContainer(appOpenCallback, null, zzfhb(), S5(), appOpen, 5).zza(RuntimeException("timeout"))
        assertEquals("timeout", appOpen.d.error.zzb)
        assertNull(appOpen.j)
        assertTrue(appOpenCallback.failed)

        // Rewarded with a built ad: that ad's listener gets the error, the loader's does not.
        val rewarded = zzfbg()
        val built = zzdol()
        rewarded.e.ad = built
        DependencyContainer(zzelf(), null, zzfhb(), X5(), rewarded, 0).zza(RuntimeException("no ad"))
        assertEquals("no ad", built.listener.error.zzb)
        assertNull(rewarded.d.error)
        assertFalse(rewarded.g.reports.single().success)
        val rewardedAd = zzdog()
        DependencyContainer(zzelf(), null, zzfhb(), X5(), rewarded, 0).zzb(rewardedAd)
        assertSame(rewarded.d, rewardedAd.g.a.a.e)
    }

    @Test
    fun ttmlSubtitleGivesEventTimesAndNormalisedCuesAtATime() {
        val root = z0_2(null, 0, Long.MAX_VALUE, "top", null,
            z0_2(" Hello  ", 1000, 5000, null, null),
            z0_2(" \n world ", 2000, 5000, null, null),
            z0_2(null, 3000, 4000, "logo", "img"))
        val regions = hashMapOf("top" to B0_2().apply { b = 0.5f }, "logo" to B0_2().apply { b = 0.1f })
        val subtitle = DependencyContainer(root, HashMap<Any, Any>(), regions, hashMapOf("img" to "AAAA"))

        assertEquals(6, subtitle.zza())
        assertEquals(listOf(0L, 1000L, 2000L, 3000L, 4000L, 5000L), (0 until subtitle.zza()).map { subtitle.zzb(it) })
        val at2500 = subtitle.e(2500).map { it as zzcs }
        assertEquals(listOf("Hello\nworld"), at2500.map { it.a.toString() })
        assertEquals(0.5f, at2500.single().h)
        val at3500 = subtitle.e(3500).map { it as zzcs }
        assertEquals(2, at3500.size)
        assertNull(at3500[0].a)
        assertEquals(0.1f, at3500[0].h)
        assertTrue(subtitle.e(6000).isEmpty())
    }
}
