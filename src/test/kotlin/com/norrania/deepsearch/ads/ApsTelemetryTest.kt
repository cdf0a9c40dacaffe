package com.norrania.deepsearch.ads

import ads.adapter.AdListenerAdapter
import android.app.Application
import android.os.Bundle
import app.ads.DtbMraidBridge
import aps.ApsSdk
import aps.metrics.CustomEventInfo
import aps.metrics.CustomModel
import aps.metrics.DeviceInfo
import aps.metrics.FetchPerfEvent
import aps.metrics.ImpressionPerfEvent
import aps.metrics.PerfAaxBidEvent
import aps.metrics.PerfModel
import com.amazon.device.ads.DtbSharedPreferences
import com.amazon.device.ads.WebResourceService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** APS telemetry (perf metrics and event payload JSON) and the MRAID bridge's script pieces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApsTelemetryTest {
    @Test
    fun perfMetricsCarryTheEventPayloadWithDeviceInfoAndModelJson() {
        ApsSdk.deviceInfo = DeviceInfo("phone", "1080x2400", "handset", "wifi", null)
        ApsSdk.sdkInfo.version = "9.10"
        ApsSdk.appVersion = null
        val builder = AdListenerAdapter(1)
        val model = builder.target as PerfModel
        model.networkName = "aps"
        model.fetchEvent = FetchPerfEvent(1)
        model.bidEvent = PerfAaxBidEvent(2, "aax.example").apply { refreshFlag = true }

        val data = builder.buildPerfMetrics()!!.getJSONObject("Data")
        assertEquals("aps_android_sdk", data.getString("eventSource"))
        assertEquals("funnel", data.getString("eventCategory"))
        assertEquals("fe", data.getString("eventName"))
        val payload = data.getJSONObject("eventProperties")
        assertEquals(1, payload.getInt("v"))
        val aps = payload.getJSONObject("aps")
        val di = aps.getJSONObject("di")
        assertEquals("android", di.getString("os"))
        assertEquals("app", di.getString("dp"))
        assertEquals("phone", di.getString("pc"))
        assertEquals("1080x2400", di.getString("ds"))
        assertFalse(di.has("pcv"))
        assertEquals("9.10", aps.getJSONObject("s").getString("cv"))
        assertFalse(aps.getJSONObject("s").has("av"))
        val perf = aps.getJSONArray("m").getJSONObject(0).getJSONObject("p")
        assertEquals("aps", perf.getString("nw"))
        assertEquals("Success", perf.getJSONObject("fe").getString("r"))
        val bid = perf.getJSONObject("be")
        assertEquals("Failure", bid.getString("r"))
        assertEquals("aax.example", bid.getString("h"))
        assertTrue(bid.getBoolean("rf"))
    }

    @Test
    fun eventNameIsTheFirstEventSetAndCustomModelsGiveTheirJson() {
        val builder = AdListenerAdapter(1)
        (builder.target as PerfModel).impressionEvent = ImpressionPerfEvent(1)
        assertEquals("ie", builder.buildPerfMetrics()!!.getJSONObject("Data").getString("eventName"))
        (builder.target as PerfModel).impressionEvent = null
        assertEquals("", builder.buildPerfMetrics()!!.getJSONObject("Data").getString("eventName"))

        val custom = CustomModel(CustomEventInfo(JSONObject().put("k", 1), "tap", null)).toJson()
        assertEquals("tap", custom.getString("n"))
        assertFalse(custom.has("vl"))
        assertEquals(1, custom.getJSONObject("ext").getInt("k"))
    }

    @Test
    fun mraidBridgeBuildsTheEnvironmentParsesLoadAdAndAppendsScripts() {
        val context = RuntimeEnvironment.getApplication()
        DtbSharedPreferences.getInstance().idfa = null
        val env = DtbMraidBridge.buildMraidEnvironment(context, null)
        assertTrue(env, env.startsWith("window.MRAID_ENV={version:'3.0',"))
        assertTrue(env, env.contains("ifa:'unknown',limitAdTracking:false,coppa:false,impFired:true,mobileDeviceInfo:{os:'android',"))
        val odt = DtbMraidBridge.buildMraidEnvironment(context, Bundle().apply { putString("amazon_ad_info", "{a:1}") })
        assertTrue(odt, odt.contains("amznAdInfo:{a:1},impFired:true"))

        val params = Bundle()
        DtbMraidBridge.parseLoadAdParams("amzn.dtb.loadAd(\"https://aax.example/e\", \"bid-7\", \"aax.example\", {isv: true})", params)
        assertEquals("https://aax.example/e", params.getString("event_server_parameter"))
        assertEquals("bid-7", params.getString("bid_identifier"))
        assertEquals("aax.example", params.getString("hostname_identifier"))
        assertTrue(params.getBoolean("video_flag"))
        val untouched = Bundle()
        DtbMraidBridge.parseLoadAdParams("window.open()", untouched)
        assertTrue(untouched.isEmpty)

        val bridge = DtbMraidBridge(0)
        val fromAsset = StringBuilder()
        bridge.appendScriptTag(context, false, "aps-mraid", fromAsset)
        assertTrue(fromAsset.toString(), fromAsset.startsWith("<script>// Stand-in"))
        assertTrue(fromAsset.toString(), fromAsset.contains("\ngetVersion: function () { return \"3.0\"; }\n};\n</script>"))
        WebResourceService.getInstance().files["aps-mraid"] = "  served()"
        val served = StringBuilder()
        bridge.appendScriptTag(context, false, "aps-mraid", served)
        assertEquals("<script>  served()</script>", served.toString())
        val local = StringBuilder()
        bridge.appendScriptTag(context, true, "missing", local)
        assertEquals("<script></script>", local.toString())
        WebResourceService.getInstance().files.clear()
    }
}
