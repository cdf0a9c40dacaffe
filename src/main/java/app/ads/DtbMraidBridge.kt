/*
 * Gathers many unrelated interface implementations in one class, with the integer variant passed
 * to the constructor choosing what prepare, install, getKey and create produce. For HTTP client
 * plugins, prepare builds a plugin object, getKey gives that plugin's key, and install attaches
 * interceptors for it; install must receive the object that prepare returned on an instance with
 * the same variant. Other members open assets, resources and media descriptors, allocate bitmaps,
 * and build loaders, maps or text results. The companion builds MRAID page content: it parses
 * loadAd arguments into a Bundle, builds the window.MRAID_ENV script, and reads a calendar item
 * style into the mutable fields of a new instance.
 */
package app.ads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.util.Preconditions
import api.ClientPlugin
import app.util.ByteArraySource
import app.util.openResourceStream
import app.util.readAllBytes as readAllStreamBytes
import aps.ApsSdk
import attributes.PluginKey
import bitmap.BitmapSource
import checks.Conditions
import client.HttpClientScope
import client.ResponseInterceptor
import client.SendStateInterceptor
import com.amazon.device.ads.DtbCommonUtils
import com.amazon.device.ads.DtbDeviceData
import com.amazon.device.ads.DtbSharedPreferences
import com.amazon.device.ads.WebResourceService
import com.google.android.gms.common.signatureverification.SignatureVerificationConfiguration
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import com.google.android.gms.internal.stats.zze
import com.google.android.material.R.styleable as Styleables
import com.google.android.material.resources.MaterialResources as ColorResources
import com.google.android.material.shape.ShapeAppearanceModel as ShapeModel
import components.ComponentContainer
import com.google.gson.internal.ObjectConstructor
import factory.InstanceFactory
import features.FeatureConfig
import features.FeaturePlugin
import features.FeatureRequestBlock
import com.itextpdf.text.pdf.fonts.cmaps.CMapLocation as CMapLocator
import i18n.Messages
import interceptors.ReceiveInterceptor
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UrlModel
import logging.AdLogger
import logging.Logger
import mapping.ElementMapper
import media.MediaInitializer
import memory.MemoryTrimmable
import pdf.PdfTokenizer
import pdf.RandomAccessInput
import phases.ResponsePhases
import pipeline.RequestPhases
import plugins.ClientPluginSpec
import plugins.DefaultRequestInterceptor
import plugins.DefaultRequestPlugin
import plugins.RetryCondition
import plugins.RetryConfig
import plugins.RetryDelayBlock
import plugins.RetryInterceptor
import plugins.RetryPlugin
import plugins.SendPlugin
import plugins.SendPluginLookup
import registry.Registry
import registry.RegistryEntries
import registry.RegistryEntry
import services.RegistryClient
import text.RecognizedText
import wrappers.DeferredBlock
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * Shared implementation of several interfaces; the behaviour of some methods depends on [variant].
 */
open class DtbMraidBridge(@JvmField val variant: Int) : InstanceFactory, SignatureVerificationConfiguration,
    BitmapSource, LoaderFactory, MemoryTrimmable, CMapLocator, MediaInitializer, zze,
    ObjectConstructor<Any>, ClientPlugin, ClientPluginSpec, zzu {

    /** Variant 10 (a calendar item style): what fromStyleResource read. */
    @JvmField var insets: Rect? = null
    /**
     * These style fields stay null or 0 until fromStyleResource sets them, and nothing else in
     * this class reads them.
     */
    @JvmField var fillColor: ColorStateList? = null
    @JvmField var textColor: ColorStateList? = null
    @JvmField var strokeColor: ColorStateList? = null
    /**
     * Width in whole pixels from getDimensionPixelSize; 0 when the style does not define it.
     */
    @JvmField var strokeWidth = 0
    @JvmField var shape: ShapeModel? = null

    /**
     * Appends the named script wrapped in a script tag, read from the web resource service
     * unless local mode is on, else from the assets.
     */
    fun appendScriptTag(context: Context, isLocalMode: Boolean, path: String, builder: StringBuilder) {
        // The web resource service is tried only outside local mode; a null result or an exception
        // falls through to the bundled asset below.
        if (!isLocalMode) {
            try {
                val fileValue = WebResourceService.getInstance().loadFile(path)
                if (fileValue != null) {
                    builder.append("<script>")
                    builder.append(fileValue)
                    builder.append("</script>")
                    // Returning here skips the asset read, so exactly one script element is
                    // appended per call.
                    return
                }
            } catch (ex: Exception) {
                AdLogger.logError(this, "Failed to read local file")
            }
        }
        // The opening tag goes in before the read, and the closing tag is appended after the try
        // block, so a failed asset read still leaves a balanced, possibly empty or partial, script
        // element.
        builder.append("<script>")
        try {
            // The asset name is the given path with ".js" appended; for example, "mraid" opens
            // "mraid.js".
            val inputStream = context.assets.open("$path.js")
            val reader = BufferedReader(InputStreamReader(inputStream))

            while (true) {
                val line = reader.readLine()
                if (line == null) {
                    reader.close()
                    inputStream.close()
                    break
                }
                // Each line is trimmed of leading and trailing whitespace and then ends with a
                // single newline.
                builder.append(line.trim())
                builder.append("\n")
            }
        } catch (e: Exception) {
            AdLogger.logError(this, "Error reading file:$path")
        }
        builder.append("</script>")
    }

    /**
     * Defaults are set before block is invoked, so anything the caller sets in block overrides
     * them.
     */
    override fun prepare(block: (Any?) -> Unit): Any {
        return when (this.variant) {
            15 -> DefaultRequestPlugin(block)
            16 -> {
                // The retry defaults are three retries, the serverErrors condition for responses,
                // and an exception condition; the exponentialDelay call then replaces the delay
                // policy on the same config.
                val config = RetryConfig()
                config.delay = RetryDelayBlock(2, null)
                config.shouldRetry = RetryCondition.serverErrors
                val exceptionCondition = RetryCondition(3, 1)
                config.maxRetries = 3
                config.shouldRetryOnException = exceptionCondition
                RetryConfig.exponentialDelay(config, 0.0, 0L, 15)
                block.invoke(config)
                RetryPlugin(config)
            }

            else -> {
                val config = FeatureConfig()
                block.invoke(config)
                // If the caller leaves storage unset, a logger that writes each message to the
                // Android log under the tag "HttpClient" is used instead.
                val storage = config.storage
                FeaturePlugin(
                    storage ?: object : Logger { override fun log(message: String) { Log.i("HttpClient", message) } },
                    config.settings,
                    config.requestHandler,
                    config.responseHandler
                )
            }
        }
    }

    /**
     * The cast on each branch throws ClassCastException if plugin was not produced by prepare on
     * an instance of the same variant.
     */
    override fun install(plugin: Any, scope: HttpClientScope) {
        when (this.variant) {
            15 -> {
                val requestPlugin = plugin as DefaultRequestPlugin
                val beforePhase = RequestPhases.beforePhase
                val interceptor = DefaultRequestInterceptor(requestPlugin, null)
                // The default request interceptor runs in the request pipeline's before phase.
                scope.requestPipeline.intercept(beforePhase, interceptor)
            }

            16 -> {
                val retryPlugin = plugin as RetryPlugin
                val sendPluginInstance = SendPlugin.instance
                // This branch assumes a SendPlugin is already installed in the scope, because the
                // lookup result is cast without a null check.
                val sendPlugin = (SendPluginLookup.find(scope) as SendPlugin)
                val interceptor = RetryInterceptor(retryPlugin, scope, null)
                sendPlugin.interceptors.add(interceptor)
            }

            else -> {
                // Three interceptors are always registered: one for the send pipeline's state
                // phase, one for the receive phase, and one for the response transform phase.
                val featurePlugin = plugin as FeaturePlugin
                val sendInterceptor = SendStateInterceptor(featurePlugin, null, 5)
                scope.sendPipeline.intercept(RequestPhases.statePhase, sendInterceptor)
                val receiveInterceptor = ReceiveInterceptor(featurePlugin, null)
                val receivePipeline = scope.receivePipeline
                receivePipeline.intercept(ResponsePhases.receivePhase, receiveInterceptor)
                val responseInterceptor = ResponseInterceptor(featurePlugin, null, 5)
                scope.responsePipeline.intercept(ResponsePhases.transformPhase, responseInterceptor)
                // The extra after-phase receive interceptor is added only when the plugin's
                // options are active, and it runs the feature request block through a
                // DeferredBlock.
                val active = Conditions.isActive(featurePlugin.options)
                if (active) {
                    val requestBlock = FeatureRequestBlock(featurePlugin, null)
                    val deferred = DeferredBlock(requestBlock)
                    val authInterceptor = ReceiveInterceptor(deferred, scope)
                    receivePipeline.intercept(ResponsePhases.afterPhase, authInterceptor)
                }
            }
        }
    }

    /**
     * These keys follow the same variant split as prepare and install, so the key matches the
     * plugin type that prepare returns.
     */
    override fun getKey(): PluginKey {
        return when (this.variant) {
            15 -> DefaultRequestPlugin.key
            16 -> RetryPlugin.key
            else -> FeaturePlugin.key
        }
    }

    /**
     * Variant 1 resolves a Registry directly from the container, and every other variant passes a
     * provider for RegistryEntry.
     */
    override fun create(container: ComponentContainer): Any {
        return when (this.variant) {
            1 -> RegistryClient(container.get(Registry::class.java) as Registry)
            else -> RegistryEntries(container.getProvider(RegistryEntry::class.java))
        }
    }

    override fun build(registry: LoaderRegistry): Loader {
        // Wraps the registry's UrlModel to InputStream loader in a DelegatingLoader.
        return DelegatingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    override fun trimMemory(level: Int) {} // Empty implementation

    override fun clearMemory() {} // Empty implementation

    /**
     * A new map is returned on every call; ConcurrentHashMap rejects null keys and values even
     * though the value type is nullable.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any?>()
    }

    /**
     * No pooling happens here: get and getDirty each allocate a fresh bitmap of the requested size
     * and config.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycling frees the pixels at once, so a caller must not draw or read the bitmap after
     * handing it to put.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, data: Any) {
        // data must be a ParcelFileDescriptor or the cast throws; the descriptor is not closed
        // here, so the caller keeps ownership of it.
        val descriptor: ParcelFileDescriptor = data as ParcelFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor)
    }

    override fun initRetriever(retriever: MediaMetadataRetriever, data: Any) {
        // Same contract as initExtractor, here applied to the metadata retriever.
        val descriptor: ParcelFileDescriptor = data as ParcelFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor)
    }

    @Throws(IOException::class)
    override fun getLocation(s: String): PdfTokenizer {
        // Resource names are resolved under the CMap folder; for example, "Identity-H" becomes
        // "com/itextpdf/text/pdf/fonts/cmaps/Identity-H".
        val name = "com/itextpdf/text/pdf/fonts/cmaps/" + s
        // A missing resource yields null, which is turned into an IOException whose message is
        // built from a message key and the full name.
        val istr = openResourceStream(null, name)
            ?: throw IOException(Messages.compose("the.cmap.1.was.not.found", name))
        var source: ByteArraySource
        try {
            // The whole stream is read into memory so the tokenizer works on a byte array rather
            // than on the open stream.
            source = ByteArraySource(istr.readAllStreamBytes())
        } finally {
            try {
                // The stream is closed whether or not the read succeeded; an IOException from
                // close is swallowed, while a read failure still propagates.
                istr.close()
            } catch (ignored: IOException) {
            }
        }
        return PdfTokenizer(RandomAccessInput(source))
    }

    override fun zza(input: Any): Any {
        // The input must be a zzvd or the cast throws; the result is built from its fields a, b, c
        // and d.
        val recognized = input as zzvd
        val value = recognized.a
        val lines = recognized.c
        val language = recognized.d
        val boundingBox = recognized.b
        // The constructor takes the fields in a, b, c, d order, which differs from the order in
        // which they were read.
        val result = RecognizedText(value, boundingBox, lines, language)
        val mapper = ElementMapper(18)
        // The returned RecognizedText is the one built above; this call does not replace it.
        zzbu.a(recognized.e, mapper)
        return result
    }

    companion object {
        @JvmField
        var sharedInstance: DtbMraidBridge? = null

        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): DtbMraidBridge {
            // A zero style id fails with IllegalArgumentException before any attributes are
            // obtained.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val styledAttributes = context.obtainStyledAttributes(styleResId, Styleables.MaterialCalendarItem)
            // Every inset defaults to 0 when the style omits it, so an empty style produces
            // Rect(0, 0, 0, 0).
            val insetLeft = styledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetLeft, 0)
            val insetTop = styledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetTop, 0)
            val insetRight = styledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetRight, 0)
            val insetBottom = styledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetBottom, 0)
            val itemDecorInsets =
                Rect(insetLeft, insetTop, insetRight, insetBottom)
            val itemFillColor = ColorResources.getColorStateList(context, styledAttributes, Styleables.MaterialCalendarItem_itemFillColor)
            val itemTextColor = ColorResources.getColorStateList(context, styledAttributes, Styleables.MaterialCalendarItem_itemTextColor)
            val itemStrokeColor = ColorResources.getColorStateList(context, styledAttributes, Styleables.MaterialCalendarItem_itemStrokeColor)
            val itemStrokeWidth = styledAttributes.getDimensionPixelSize(Styleables.MaterialCalendarItem_itemStrokeWidth, 0)
            // Both shape ids default to 0, and the builder is called with them whether or not the
            // style defines them.
            val itemShapeAppearanceResId = styledAttributes.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearance, 0)
            val itemShapeAppearanceOverlayResId = styledAttributes.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            val shapeAppearanceModel =
                ShapeModel.builder(context, itemShapeAppearanceResId, itemShapeAppearanceOverlayResId).build()
            // Recycling happens only after every attribute read, because the TypedArray cannot be
            // used once it is recycled.
            styledAttributes.recycle()
            val style = DtbMraidBridge(10).apply {
                insets = itemDecorInsets; fillColor = itemFillColor; textColor = itemTextColor
                strokeColor = itemStrokeColor; strokeWidth = itemStrokeWidth; shape = shapeAppearanceModel
            }
            // The insets are checked only after the object is built; a negative value, for example
            // an insetLeft of -2, throws IllegalArgumentException and the style is not returned.
            Preconditions.checkArgumentNonnegative(itemDecorInsets.left)
            Preconditions.checkArgumentNonnegative(itemDecorInsets.top)
            Preconditions.checkArgumentNonnegative(itemDecorInsets.right)
            Preconditions.checkArgumentNonnegative(itemDecorInsets.bottom)
            return style
        }

        @JvmStatic
        fun parseLoadAdParams(creationParams: String?, parameters: Bundle) {
            // Make sure the response contains "amzn.dtb.loadAd"
            if (creationParams != null && creationParams.contains("amzn.dtb.loadAd", false)) {
                // Captures three quoted arguments and the word after "isv: ". For example,
                // amzn.dtb.loadAd("m.js", "id7", "host"), {isv: false} yields m.js, id7, host and
                // false. The groups are greedy, so extra quote-comma-quote sequences later in the
                // text shift what each group captures.
                val p = Pattern.compile("amzn.dtb.loadAd\\(\\\"(.*)\\\", \\\"(.*)\\\", \\\"(.*)\\\".*isv: (\\w+)")
                val m = p.matcher(creationParams)
                // If no match is found, the Bundle is left unchanged; nothing is cleared or
                // defaulted.
                if (m.find() && m.groupCount() == 4) {
                    val mraidURL = m.group(1)
                    val adUUID = m.group(2)
                    val hostNameParameter = m.group(3)
                    val isVideo = m.group(4)
                    parameters.putString("event_server_parameter", mraidURL)
                    parameters.putString("bid_identifier", adUUID)
                    parameters.putString("hostname_identifier", hostNameParameter)
                    // parseBoolean gives true only for "true" in any letter case; a value such as
                    // "1" or "yes" stores false.
                    parameters.putBoolean("video_flag", java.lang.Boolean.parseBoolean(isVideo))
                }
            }
        }

        /**
         * Returns the runtime environment used by the MRAID Bridge v3.0.
         *
         * @return The environment as a String.
         */
        @JvmStatic
        fun buildMraidEnvironment(context: Context, bundle: Bundle?): String {
            // Optional amazon_ad_info that is added to the environment
            val amazonAdInfoString: String? = bundle?.getString("amazon_ad_info")
            val packageManager = context.packageManager
            val applicationInfo = context.applicationInfo
            // A missing package manager or label gives an empty app name.
            val appName = (packageManager?.getApplicationLabel(applicationInfo) as String?) ?: ""
            val mobileDeviceInfoBuilder = StringBuilder()
            var idfa = DtbSharedPreferences.getInstance().idfa
            if (DtbCommonUtils.isNullOrEmpty(idfa)) {
                // A null or empty stored identifier is replaced by the literal "unknown", so the
                // ifa field is never empty.
                idfa = "unknown"
            }
            // A null opt-out value counts as false, because the comparison below is against true.
            val amazonOptOut = DtbSharedPreferences.getInstance().optOut
            var osVersion = ""
            var model = ""
            var screenSize = ""
            var orientation = ""
            try {
                // Each device field keeps its empty-string default when the key is missing; if a
                // RuntimeException is thrown partway through, the fields already read keep their
                // values.
                val deviceDataParams = DtbDeviceData.getDeviceDataInstance().paramsJson
                if (deviceDataParams != null) {
                    if (deviceDataParams.has("osVersion")) {
                        osVersion = deviceDataParams.getString("osVersion")
                    }
                    if (deviceDataParams.has("model")) {
                        model = deviceDataParams.getString("model")
                    }
                    if (deviceDataParams.has("screenSize")) {
                        screenSize = deviceDataParams.getString("screenSize")
                    }
                    if (deviceDataParams.has("orientation")) {
                        orientation = deviceDataParams.getString("orientation")
                    }
                }
            } catch (e: RuntimeException) {
                ApsSdk.log(1, 1, "Fail to parse deviceData in getMobileDeviceInfo method", e)
            }
            // Fills the six placeholders in order: os, framework, osVersion, model, screenSize,
            // orientation; for example,
            // {os:'android',fwk:'…',osVersion:'14',model:'X',screenSize:'',orientation:''}.
            mobileDeviceInfoBuilder.append(
                String.format(
                    MRAID_MOBILE_DEVICE_INFO_TEMPLATE,
                    "android",
                    DtbCommonUtils.getSDKFramework(),
                    osVersion,
                    model,
                    screenSize,
                    orientation
                )
            )

            // to support MRAID v. 3.0
            var env: String = ""
            // The template is chosen by whether ad info was supplied; the second template has one
            // more slot, for amznAdInfo.
            if (amazonAdInfoString == null) {
                // Single quotes in the app name are escaped so the name stays inside its
                // single-quoted JavaScript literal; for example, Bob's App becomes Bob\'s App.
                env = String.format(
                    MRAID_ENV_TEMPLATE,
                    "3.0",
                    DtbCommonUtils.getSDKMRAIDVersion(),
                    "11.0.0",
                    appName.replace("'", "\\'"),
                    idfa,
                    amazonOptOut == true,
                    false,
                    mobileDeviceInfoBuilder.toString()
                )
            } else {
                // The ad info string is inserted without quotes, so the bundle value must already
                // be a valid JavaScript expression such as an object literal.
                env = String.format(
                    MRAID_ENV_TEMPLATE_ODT,
                    "3.0",
                    DtbCommonUtils.getSDKMRAIDVersion(),
                    "11.0.0",
                    appName.replace("'", "\\'"),
                    idfa,
                    amazonOptOut == true,
                    false,
                    amazonAdInfoString,
                    mobileDeviceInfoBuilder.toString()
                )
            }
            // The result is a single statement, for example
            // window.MRAID_ENV={version:'3.0',…,limitAdTracking:false,coppa:false,impFired:true,mobileDeviceInfo:{…}};
            return env
        }

        /**
         * These names are pasted into the templates as object keys and as the window property.
         */
        private val PROPERTY_MRAID_MOBILE_DEVICE_INFO = "mobileDeviceInfo"
        /**
         * Each value is wrapped in single quotes, so a value containing a quote would end the
         * literal early.
         */
        private val MRAID_MOBILE_DEVICE_INFO_TEMPLATE =
            "{os:'%s',fwk:'%s',osVersion:'%s',model:'%s',screenSize:'%s',orientation:'%s'}"

        /**
         * Key names for the environment object built into the templates below.
         */
        private val PROPERTY_MRAID_ENV = "MRAID_ENV"
        private val MRAID_ENV_VERSION = "version"
        private val MRAID_ENV_SDK = "sdk"
        private val MRAID_ENV_SDK_VERSION = "sdkVersion"
        private val MRAID_ENV_APPID = "appId"
        private val MRAID_ENV_IFA = "ifa"
        private val MRAID_ENV_LMT = "limitAdTracking"
        private val MRAID_ENV_COPPA = "coppa"
        private val MRAID_ENV_AMAZON_AD_INFO = "amznAdInfo"
        private val MRAID_ENV_IMP_FIRED = "impFired"

        /**
         * A Formatter Template to generate the MRAID Environment properties.
         */
        private val MRAID_ENV_TEMPLATE =
            "window.$PROPERTY_MRAID_ENV={" +
                    "$MRAID_ENV_VERSION:'%s'," +
                    "$MRAID_ENV_SDK:'%s'," +
                    "$MRAID_ENV_SDK_VERSION:'%s'," +
                    "$MRAID_ENV_APPID:'%s'," +
                    "$MRAID_ENV_IFA:'%s'," +
                    "$MRAID_ENV_LMT:%b," +
                    "$MRAID_ENV_COPPA:%b," +
                    "$MRAID_ENV_IMP_FIRED:true," +
                    "$PROPERTY_MRAID_MOBILE_DEVICE_INFO:%s};"
        /**
         * Identical to MRAID_ENV_TEMPLATE except for the unquoted amznAdInfo slot before impFired.
         * This template takes nine arguments against the other's eight. In both templates,
         * impFired is always written as true.
         */
        private val MRAID_ENV_TEMPLATE_ODT =
            "window.$PROPERTY_MRAID_ENV={" +
                    "$MRAID_ENV_VERSION:'%s'," +
                    "$MRAID_ENV_SDK:'%s'," +
                    "$MRAID_ENV_SDK_VERSION:'%s'," +
                    "$MRAID_ENV_APPID:'%s'," +
                    "$MRAID_ENV_IFA:'%s'," +
                    "$MRAID_ENV_LMT:%b," +
                    "$MRAID_ENV_COPPA:%b," +
                    "$MRAID_ENV_AMAZON_AD_INFO:%s," +
                    "$MRAID_ENV_IMP_FIRED:true," +
                    "$PROPERTY_MRAID_MOBILE_DEVICE_INFO:%s};"
    }
}
