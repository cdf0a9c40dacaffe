/*
 * Routes many unrelated listener, factory and provider interfaces through one class: the integer
 * kind picks a behavior where a method branches on it, and target holds the object every method
 * casts and works on. A method called on an adapter whose target has a different type fails with
 * ClassCastException at that call. The secondary constructors choose the kind and build a matching
 * target. Ad callbacks either post a ListenerEvent to a dispatcher or forward to an interstitial's
 * listener. Connection callbacks change fields of an F_2 while holding its m lock.
 * buildPerfMetrics creates a second adapter of kind 2 to produce the event payload it wraps.
 */
package ads.adapter

import analytics.ConsentSource
import analytics.LogEventTask

import android.content.res.AssetManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.text.TextUtils
import android.view.View

import aps.ApsSdk

import apsad.ApsAd
import apsad.ApsAdDispatcher
import apsad.ApsInterstitial
import apsad.ListenerEvent

import com.amazon.device.ads.DTBAdInterstitialListener
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.F_2
import com.google.android.gms.common.api.internal.zabu
import com.google.android.gms.internal.consent_sdk.zzax
import com.google.android.gms.internal.consent_sdk.zzbc
import com.google.android.gms.internal.consent_sdk.zzbd
import com.google.android.gms.internal.consent_sdk.zzbq
import com.google.android.gms.internal.consent_sdk.zzbw
import com.google.android.gms.internal.consent_sdk.zzby
import com.google.android.gms.internal.consent_sdk.zzcc
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdn
import com.google.android.gms.internal.consent_sdk.zzdp
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzbg
import com.google.android.gms.internal.location.zzi
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzhc
import com.google.android.gms.measurement.internal.zzif
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzjw
import com.google.android.gms.measurement.internal.zzlw
import com.google.android.gms.measurement.internal.zzpv
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.explore.ExploreFragment
import com.norrania.deepsearch.ui.home.HomeFragment

import consent.ConsentComponent
import consent.ConsentDefaults
import consent.ConsentSettings

import di.ContextModule

import http.ParametersBuilder
import http.StringValuesBuilderImpl
import http.UrlCoding

import inject.Factory

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.UUID

import listener.ApsAdListener

import loader.AssetFetcherFactory
import loader.AssetUriLoader
import loader.ModelCache
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.MultiModelLoaderFactory

import measurement.ServiceComponent

import aps.metrics.MetricsEvent
import aps.metrics.PerfModel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import params.ParameterBuilders

import parser.HeaderParser

import ui.chat.messages.OnPromptSelectedListener

import javax.inject.Provider

import util.Util

import values.StringValues

/**
 * Shared implementation behind several listeners, factories and helpers;
 * [kind] selects the role and [target] holds the object that role works on.
 */
class AdListenerAdapter(@JvmField val kind: Int, @JvmField val target: Any) :
    ParametersBuilder, ModelLoaderFactory, AssetFetcherFactory, zzax, zzbg, zzr, AdViewParentApi, zabu,
    ObjectConstructor<Any>, Factory, Provider<Any>, OnPromptSelectedListener, ApsAdListener, DTBAdInterstitialListener {

    companion object {
        /**
         * Volatile, so a write to this shared reference from one thread is seen by reads on other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: AdListenerAdapter? = null
    }

    /**
     * Copies the given entries into a new EnumMap, so later changes to the caller's map do not
     * reach this adapter. Kind 13 is the same kind that setConsentState, setConsentFromCode and
     * toString work with.
     */
    constructor(map: EnumMap<zzjw, ConsentSource>) : this(
        13,
        EnumMap<zzjw, ConsentSource>(zzjw::class.java).apply { putAll(map) })

    constructor(encodedParametersBuilder: StringValuesBuilderImpl) : this(4, encodedParametersBuilder)

    /**
     * Builds the consent object graph and keeps the zzdm holder as the kind 8 target; getResult
     * later reads that holder through zza().
     */
    constructor(component: ConsentComponent, delegate: zzbq?) : this(
        8, kotlin.run {
            val application = component.application
            val zzdn1 = zzdn.a(zzby(application))
            // The delegate is checked only after zzdn.a(zzby(application)) has already run, so a
            // null delegate fails here with that step already done.
            if (delegate == null) {
                throw NullPointerException("instance cannot be null")
            }
            val zzdp1 = zzdp(delegate)
            val holder = zzdm()
            // Static reads force class initialization.
            val defaults = ConsentDefaults.CODE
            val settings = ConsentSettings.CODE
            val zzcc1 = zzcc(application, zzdn1, component.formProvider, component.loaderProvider, holder, component.executor)
            val zzbw = zzbw(zzdn1, zzcc1)
            val zzdn2 = zzdn.a(
                zzbd(
                    application,
                    component.infoProvider,
                    zzdn1,
                    component.executor,
                    zzdp1,
                    zzbw
                )
            )
            // Fills the holder only once; if it already has a value, construction fails rather
            // than replacing it.
            if (holder.a != null) {
                throw IllegalStateException()
            }
            holder.a = zzdn2
            holder
        })

    /**
     * Makes an empty default target for the given kind. For example, kind 7 gives a
     * ModelCache(500L), kind 11 an ArrayList, and any kind not listed, such as 3, a HashSet.
     */
    constructor(kind: Int) : this(
        kind, when (kind) {
            1 -> PerfModel().apply { source = null }
            7 -> ModelCache(500L)
            9 -> {
                // Static read forces class initialization.
                val chars = Util.CHARS
                ArrayDeque<Any>(0)
            }
            11 -> ArrayList<Any>()
            13 -> EnumMap<zzjw, ConsentSource>(zzjw::class.java)
            17 -> HashMap<Any, Any>()
            else -> {
                HashSet<Any>()
            }
        }
    )

    /**
     * Each ApsAd callback posts a ListenerEvent carrying its own code. The codes are clicked 0,
     * closed 1, error 2, failed to load 3, loaded 4, open 5, impression 6 and video completed 7.
     * Changing a code changes which event the dispatcher receives.
     */
    override fun onAdClicked(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 0))
    }

    /**
     * Each View callback forwards to the ApsInterstitial's listener with the ad taken from adOf.
     * When no listener is set, the safe call skips the event.
     */
    override fun onAdClicked(view: View) {
        (target as ApsInterstitial).listener?.onAdClicked(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onAdClosed(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 1))
    }

    override fun onAdClosed(view: View) {
        (target as ApsInterstitial).listener?.onAdClosed(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onAdError(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 2))
    }

    override fun onAdError(view: View) {
        (target as ApsInterstitial).listener?.onAdError(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    /**
     * A View failure is reported to the interstitial's listener as onAdFailedToLoad.
     */
    override fun onAdFailed(view: View) {
        (target as ApsInterstitial).listener?.onAdFailedToLoad(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onAdFailedToLoad(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 3))
    }

    /**
     * Intentionally empty: this event is neither posted nor forwarded.
     */
    override fun onAdLeftApplication(view: View) {
    }

    override fun onAdLoaded(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 4))
    }

    override fun onAdLoaded(view: View) {
        (target as ApsInterstitial).listener?.onAdLoaded(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onAdOpen(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 5))
    }

    override fun onAdOpen(view: View) {
        (target as ApsInterstitial).listener?.onAdOpen(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`((target as AdView), (configuration))
    }

    override fun onImpressionFired(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 6))
    }

    override fun onImpressionFired(view: View) {
        (target as ApsInterstitial).listener?.onImpressionFired(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    override fun onVideoCompleted(ad: ApsAd) {
        val dispatcher = target as ApsAdDispatcher
        ApsAdDispatcher.post(ListenerEvent(dispatcher, ad, 7))
    }

    override fun onVideoCompleted(view: View) {
        (target as ApsInterstitial).listener?.onVideoCompleted(ApsInterstitial.adOf(target as ApsInterstitial))
    }

    /**
     * Passes this adapter to AssetUriLoader as its fetcher factory, so the loader calls back
     * createDataFetcher for each asset path.
     */
    override fun createAssetLoader(config: MultiModelLoaderFactory): ModelLoader {
        return AssetUriLoader((target as AssetManager), this)
    }

    override fun createDataFetcher(manager: AssetManager, s: String): DataFetcher<*> {
        return StreamAssetPathFetcher(manager, s)
    }

    /**
     * Kind 22 shows the dialog on a ChatFragment and kind 23 on an ExploreFragment; every other
     * kind expects a HomeFragment. The string argument is not used.
     */
    override fun onPromptSelected(boxe: PromptBox, s: String?) {
        when (kind) {
            22 -> {
                (target as ChatFragment).showDialog(boxe.dialogs, boxe)
            }
            23 -> {
                (target as ExploreFragment).showDialog(boxe.dialogs, boxe)
            }
            else -> {
                (target as HomeFragment).showDialog(boxe.dialogs, boxe)
            }
        }
    }

    override fun construct(): Any {
        return when (kind) {
            // Kind 20 allocates an instance of the target class without running any of its
            // constructors. A failure is wrapped in a RuntimeException that names the type.
            20 -> {
                val type = target as Class<Any>
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        ("Unable to create instance of $type. Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                        e
                    )
                }
            }
            else -> {
                // For any other kind, target must be a ParameterizedType whose first type argument
                // is a Class. For example, EnumSet<Color> gives an empty EnumSet of Color, while a
                // raw EnumSet or a wildcard argument throws JsonIOException.
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    /**
     * Holds m's lock while it reads and changes l, k and j. If l is already set, or k is null or
     * not a success, it clears l, k and j and passes the cause to b. Otherwise it sets l and
     * reports onConnectionSuspended to e.
     */
    override fun e(cause: Int) {
        with(target as F_2) {
            m.lock()
            try {
                if (l || k == null || !k!!.isSuccess) {
                    l = false
                    b.e(cause)
                    k = null
                    j = null

                } else {
                    l = true
                    e.onConnectionSuspended(cause)
                }
            } finally {
                m.unlock()
            }
        }
    }

    @Throws(JSONException::class)
    fun buildEventPayload(): JSONObject {
        // Builds {"v":1,"aps":{...}}. Under "aps" come the time "t", a random "id", optional "di"
        // and "s" objects, and "m", an array holding a single object that maps the event key to
        // its value.
        val root = JSONObject()
        root.put("v", 1)
        val aps = JSONObject()
        aps.put("t", System.currentTimeMillis())
        aps.put("id", UUID.randomUUID().toString())
        val event = (target as MetricsEvent).metricsEvent
        // Device and SDK sections are written only when the event asks for device info. Each field
        // whose value is null is left out instead of being written as null.
        if (event.includesDeviceInfo()) {
            val deviceInfo = ApsSdk.deviceInfo
            val device = JSONObject()
            device.put("os", deviceInfo.osName)
            device.put("dp", deviceInfo.appKind)
            device.put("ov", "${Build.VERSION.SDK_INT}")
            device.put("dm", Build.MANUFACTURER)
            device.put("md", Build.MODEL)
            val pcv = deviceInfo.platformCategoryVersion
            if (pcv != null) {
                device.put("pcv", pcv)
            }
            val pc = deviceInfo.platformCategory
            if (pc != null) {
                device.put("pc", pc)
            }
            val ds = deviceInfo.screenSize
            if (ds != null) {
                device.put("ds", ds)
            }
            val dt = deviceInfo.deviceType
            if (dt != null) {
                device.put("dt", dt)
            }
            val ct = deviceInfo.connectionType
            if (ct != null) {
                device.put("ct", ct)
            }
            aps.put("di", device)
            val sdkInfo = ApsSdk.sdkInfo
            val sdk = JSONObject()
            val version = sdkInfo.version
            if (version != null) {
                sdk.put("cv", version)
            }
            val appVersion = ApsSdk.appVersion
            if (appVersion != null) {
                sdk.put("av", appVersion)
            }
            aps.put("s", sdk)
        }
        val metrics = JSONArray()
        val metric = JSONObject()
        metric.put(event.eventKey(), event.eventValue())
        metrics.put(metric)
        // JSONObject.put returns the same object, so this line adds "m" to aps, adds aps to root
        // and returns root.
        return root.put("aps", aps.put("m", metrics))
    }

    /**
     * The first bundle is kept as is; later non-null bundles are merged into it with putAll. j is
     * then set to RESULT_SUCCESS and i() is called, all while holding m's lock.
     */
    override fun h(bundle: Bundle?) {
        val client = target as F_2
        with(client) {
            m.lock()
            try {
                if (client.i == null) {
                    client.i = bundle
                } else if (bundle != null) {
                    client.i!!.putAll(bundle)
                }
                client.j = ConnectionResult.RESULT_SUCCESS
                client.i()
            } finally {
                m.unlock()
            }
        }

    }

    /**
     * Records the given result in j and calls i() under the same lock that e and h use, so the
     * three callbacks do not interleave their changes to F_2's fields.
     */
    override fun k(connectionResult: ConnectionResult) {
        with(target as F_2) {
            m.lock()
            try {
                j = connectionResult
                i()
            } finally {
                m.unlock()
            }
        }

    }

    override fun getNames(): Set<*> {
        return (ParameterBuilders.build(target as StringValuesBuilderImpl) as StringValues).names()
    }

    /**
     * Keys are stored encoded, so each key is decoded before it is returned. Two stored keys that
     * decode to the same name appear only once in the resulting set.
     */
    override fun names(): Set<String> {
        return ((target as StringValuesBuilderImpl).values as Map<String, *>)
            .keys
            .map { name ->
                UrlCoding.decode(0, 0, name, 15)
            }
            .toSet()
    }

    /**
     * Encodes the name before lookup, because the builder stores names encoded. Returns null when
     * nothing is stored under that name.
     */
    override fun getValues(name: String): List<String>? {
        return (target as StringValuesBuilderImpl).getAll(UrlCoding.encode(name, false))?.map { value ->
            UrlCoding.decode(0, 0, value, 11)
        }
    }

    /**
     * Names are encoded with false and values with true, matching the different decoding that
     * names() and getValues apply.
     */
    override fun setValues(str: String, values: List<String>) {
        (target as StringValuesBuilderImpl).appendAll(UrlCoding.encode(str, false), values.map { value -> UrlCoding.encode(value, true) })
    }

    /**
     * Returns the context's package name, and throws instead of returning null.
     */
    override fun get(): Any {
        val packageName: String? = (target as ContextModule).context.packageName
        return packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * The level is the argument minus one. For example, i = 2 gives level 1, which picks g when
     * flag1 is set, f when only flag2 is set, and h when neither is set. i = 3 gives level 2,
     * which has no branch and falls to l.
     */
    override fun logEvent(i: Int, eventName: String?, params: List<Any?>, flag1: Boolean, flag2: Boolean) {
        val level = i - 1
        val component: ServiceComponent = target as zzif
        val logger = (component.service as zzio).i
        // This call on the logger is made before any of its channels is read.
        zzio.k(logger)
        val channel: zzhc = if (level == 0) {
            logger.m
        } else if (level == 1) {
            if (flag1) logger.g else if (!flag2) logger.h else logger.f
        } else if (level == 3) {
            logger.n
        } else if (level == 4) {
            if (flag1) logger.j else if (!flag2) logger.k else logger.i
        } else {
            logger.l
        }
        // One to three parameters go to b, c or d. With zero or more than three, only the event
        // name is passed to a, and the parameters are dropped.
        when (params.size) {
            1 -> channel.b(params.get(0), eventName)
            2 -> channel.c(params.get(0), params.get(1), eventName)
            3 -> channel.d(
                eventName,
                params.get(0),
                params.get(1),
                params.get(2)
            )

            else -> channel.a(eventName)
        }
    }

    fun logEventInternal(s: String?, bundle: Bundle?, s1: String?) {
        when (kind) {
            // For kind 15, a non-empty first string throws. An empty or null one records an "_err"
            // event under origin "auto", with the bundle and the current time.
            15 -> {
                val service = target as zzlw
                if (!TextUtils.isEmpty(s))
                    throw IllegalStateException("Unexpected call on client side")
                else service.F("auto", "_err", bundle, true, true, System.currentTimeMillis())
            }
            else -> {
                val service = target as zzpv
                // Otherwise a non-empty first string queues a LogEventTask through i(). An empty
                // one writes a warning, but only when l_2 is not null.
                if (!TextUtils.isEmpty(s)) {
                    service.i().F(LogEventTask(this, s, s1, bundle))
                } else {
                    val client = service.l_2
                    if (client != null) {
                        val logger = client.i
                        zzio.k(logger)
                        logger.f.b(s1, "AppId not known when logging event")
                    }
                }
            }
        }
    }

    /**
     * Maps the code to a source: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, and 30
     * gives INITIALIZATION. Any other value, such as 10, stores UNSET.
     */
    fun setConsentFromCode(consentType: zzjw, i: Int) {
        var source = ConsentSource.UNSET
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    source = ConsentSource.MANIFEST
                } else if (i != 0) {
                    if (i == 30) {
                        source = ConsentSource.INITIALIZATION
                    }
                } else {
                    source = ConsentSource.API
                }
            } else {
                source = ConsentSource.API
            }
        } else {
            source = ConsentSource.TCF
        }
        (target as EnumMap<zzjw, ConsentSource>)[consentType] = source
    }

    /**
     * Synchronized on this adapter, so several threads can return parsers to the deque. data and
     * header are cleared first, so a pooled parser keeps no reference to its last input.
     */
    @Synchronized
    fun recycle(parser: HeaderParser) {
        parser.data = null
        parser.header = null
        (target as ArrayDeque<HeaderParser>).offer(parser)
    }


    fun setConsentState(consentType: zzjw, source: ConsentSource) {
        (target as EnumMap<zzjw, ConsentSource>)[consentType] = source
    }

    /**
     * A null session id is ignored, so the previous id stays in place.
     */
    fun setSessionId(sessionId: String?) {
        if (sessionId != null) {
            (target as PerfModel).sessionId = sessionId
        }
    }

    override fun getResult(): zzbc {
        return (target as zzdm).zza() as zzbc
    }

    @Throws(DeadObjectException::class)
    override fun getLocationService(): zzam {
        return (target as zzi).getService()
    }

    fun buildPerfMetrics(): JSONObject? {
        val metrics = target as PerfModel
        // Only a RuntimeException is caught and logged, with null returned. JSONException does not
        // extend RuntimeException, so one thrown while building the payload passes out to the
        // caller.
        try {
            val payload = AdListenerAdapter(2, MetricsEvent(metrics)).buildEventPayload()
            var event = ""
            // The first event that is set wins, in the order fetch, app, click, bid, impression,
            // viewable click. For example, with click and bid both set the name is "ce". If none
            // is set, the name stays empty.
            if (metrics.fetchEvent != null) {
                event = "fe"
            } else if (metrics.appEvent != null) {
                event = "ae"
            } else if (metrics.clickEvent != null) {
                event = "ce"
            } else if (metrics.bidEvent != null) {
                event = "be"
            } else if (metrics.impressionEvent != null) {
                event = "ie"
            } else if (metrics.viewableClickEvent != null) {
                event = "vce"
            }
            val data = JSONObject().apply {
                put("eventSource", "aps_android_sdk")
                put("eventTime", System.currentTimeMillis())
                put("eventName", event)
                put("eventCategory", "funnel")
                put("eventProperties", payload)
            }
            // Wraps the record under "Data", with the current time in milliseconds as its
            // "PartitionKey".
            val putData = JSONObject().apply {
                put("Data", data)
                put("PartitionKey", System.currentTimeMillis())
            }
            return putData

        } catch (e: RuntimeException) {
            ApsSdk.log(1, 1, "Error building the perf metrics object from builder", e)
            return null
        }
    }

    override fun toString(): String {
        when (kind) {
            // For kind 13, writes "1" and then the code of each zzjw value's source, in enum
            // declaration order. A type with no entry in the map is written as UNSET's code, so
            // every type always takes a position.
            13 -> {
                val sb = StringBuilder("1")
                for (consentType in zzjw.values()) {
                    var source = (target as EnumMap<zzjw, ConsentSource?>)[consentType]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    sb.append(source.code)
                }
                return sb.toString()
            }

            else -> return super.toString()
        }
    }
}
