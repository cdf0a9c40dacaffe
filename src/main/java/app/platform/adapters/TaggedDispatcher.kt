/*
 * Routes many unrelated callback interfaces through a single class, where the constructor's
 * integer tag picks the behaviour and the second argument is the object each callback casts and
 * forwards to. Most callbacks forward straight to that target. A few carry real logic: a gzip JSON
 * upload over HttpURLConnection; transactional SQLite maintenance on an event store (reading drop
 * counts, purging old events, clearing metrics and rescheduling pending contexts); and handling
 * activity results from file pickers and permission requests. A caller must pair the tag with a
 * target of the matching type, because every branch casts without checking and a wrong pairing
 * fails with ClassCastException at callback time.
 */
package app.platform.adapters

import adlogging.AdsLogger
import adviews.FullscreenAdView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.SettableImageProxy
import androidx.camera.core.impl.LiveDataObservable
import persistence.StoreFunction
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.navigation.fragment.findNavController
import builders.TaggedBuilder
import cct.UploadBackend
import cctmodel.LogBatch
import cctmodel.UploadResponse
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.google.android.gms.internal.ads.Vb
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.inmobi.media.R0
import com.inmobi.media.S0_2
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import com.norrania.deepsearch.ui.explore.ExploreFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import com.renlarix.sdk.AdController
import com.renlarix.sdk.AdLifecycleEvent
import com.renlarix.sdk.AdLifecycleEventListener
import com.renlarix.sdk.ExtendedAdType
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.internal.Callback
import componentruntime.ComponentLookup
import components.InstanceFactory
import components.QualifiedKey
import core.AppHandle
import encoding.EncodingFailure
import eventstore.SqlEventStore
import metrics.DropReason
import healthmetrics.HealthMetrics
import heartbeat.HeartbeatListener
import heartbeat.HeartbeatTracker
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.Reference
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonObjectEncoder
import logging.TransportLog
import okhttp3.Call
import okhttp3.EventListener
import platforminfo.AgentSource
import platforminfo.EncoderHolder
import request.BackendRequest
import retries.RetryableRequest
import events.BackendEvent
import jobs.WorkInitializer
import upload.Uploader
import synchronization.GuardedWork
import textfield.TextFieldChecks

/**
 * One callback object shared by many call sites: [kind] selects what the
 * implemented callbacks do and [target] is the object they forward to.
 */
class TaggedDispatcher(val kind: Int, val target: Any) :
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnSuccessListener<Any?>,
    EventListener.Factory,
    InstanceFactory,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Any?, Any?>,
    InputConnectionCompat.OnCommitContentListener,
    com.applovin.impl.sdk.c_2.b_2,
    AdLifecycleEventListener,
    Callback<Any?>,
    ActivityResultCallback<Any?>,
    GuardedWork,
    OnFailureListener,
    RetryableRequest,
    DTBMRAIDCloseButtonListener {
    /**
     * Tag 10 sends the value to the interstitial ad and tag 11 to the omni ad. Every other tag,
     * not only one specific value, falls through to the rewarded ad, so the target must be a
     * rewarded ad then.
     */
    override fun call(value: Any?) {
        when (kind) {
            10 -> RenlaRixInterstitialAd.e(target as RenlaRixInterstitialAd, value as String?)
            11 -> RenlaRixOmniAd.i(target as RenlaRixOmniAd, value as String?)
            else -> RenlaRixRewardedAd.d(target as RenlaRixRewardedAd, value as String?)
        }
    }

    /**
     * Passes the update on unchanged, together with the target, to the static handler on that
     * target's class.
     */
    override fun a(update: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d.b(target as com.applovin.impl.sdk.d, update)
    }

    /**
     * Reads the live data's current value on the main thread and completes the future with it. A
     * null value completes it with null. The returned string is only a label for the future, made
     * of the observable and the current uptime in milliseconds.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val observable: LiveDataObservable<*> = target as LiveDataObservable<*>
        CameraXExecutors.mainThreadExecutor().execute { completer.set(observable.liveData.value?.value) }
        return "$observable [fetch@" + SystemClock.uptimeMillis() + ']'
    }

    /**
     * The target must be a function that returns a ListenableFuture. Its result is returned as-is,
     * so the async chain waits on whatever future that function produces.
     */
    override fun apply(obj: Any?): ListenableFuture<Any?> {
        val function = target as (Any?) -> Any?
        return function.invoke(obj) as ListenableFuture<Any?>
    }

    /**
     * Sends the request body as a gzip-compressed JSON POST and turns each outcome into a result
     * value instead of throwing. Connection failures give 500 and encoding or write failures give
     * 400, both before any response is read. Redirects give the status plus the Location URL.
     * Other non-200 codes give just the status, and 200 gives the wait time parsed from the body.
     */
    @Throws(IOException::class)
    override fun send(request: BackendRequest): Vb {
        val backend: UploadBackend = target as UploadBackend
        val tagFor = "TRuntime." + "CctTransportBackend"
        val loggable: Boolean = Log.isLoggable(tagFor, Log.INFO)
        val url: URL = request.url as URL
        if (loggable) {
            Log.i(tagFor, String.format("Making request to: %s", url))
        }
        // Opening the connection here does not contact the server yet. The network is first
        // touched when the output stream is requested inside the try block.
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed automatically. The caller receives the redirect URL in the
        // result and must decide whether to retry against it.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when the request carries a key. A null key sends no
        // such header.
        val apiKey: String? = request.apiKey as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The two use blocks close the gzip stream before the connection stream. Closing the
            // gzip stream writes the gzip trailer, so the body is complete before the response
            // code is read below.
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val encoderHolder: EncoderHolder = backend.encoderHolder
                    val body = request.body as LogBatch
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val config = encoderHolder.config as JsonEncoderConfig
                    // The encoder writes through the buffered writer, using the encoder tables and
                    // null handling taken from the backend's shared configuration.
                    val encoder = JsonObjectEncoder(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.skipNulls
                    )
                    encoder.encode(body)
                    encoder.finish()
                    // Flushing pushes the buffered JSON into the gzip stream before the use blocks
                    // close it. Without it, the tail of the body could be lost.
                    encoder.jsonWriter.flush()
                }
            }
        } catch (connectException: ConnectException) {
            TransportLog.e(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                connectException
            )
            return Vb(500, null, 0L)
        } catch (unknownHostException: UnknownHostException) {
            TransportLog.e(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                unknownHostException
            )
            return Vb(500, null, 0L)
        } catch (encodingFailure: EncodingFailure) {
            TransportLog.e(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                encodingFailure
            )
            return Vb(400, null, 0L)
        } catch (iOException: IOException) {
            TransportLog.e(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                iOException
            )
            return Vb(400, null, 0L)
        }
        // Reading the response code is what waits for the server's reply. It is outside the try
        // block, so an IOException here propagates to the caller.
        val responseCode: Int = httpURLConnection.getResponseCode()
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.d(
            httpURLConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        TransportLog.d(
            httpURLConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // For example, a 307 skips this block and returns 307 with the Location URL. A 503 returns
        // 503 with no URL and zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return Vb(responseCode, null, 0L)
            }
            httpURLConnection.getInputStream().use { inputStream ->
                val responseStream: InputStream =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                responseStream.use { stream ->
                    val waitMillis: Long =
                        UploadResponse.parse(BufferedReader(InputStreamReader(stream))).waitMillis
                    // Returning from inside the use blocks still closes both streams before the
                    // value is handed back.
                    return Vb(responseCode, null, waitMillis)
                }
            }
        }
        // This line is reached only for 301, 302 and 307. Every other path has already returned.
        val headerField: String? = httpURLConnection.getHeaderField("Location")
        return Vb(responseCode, URL(headerField), 0L)
    }

    /**
     * Every call gets the same listener instance, so that listener must tolerate events from
     * concurrent calls.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Tag 3 hands back the stored target as a ready-made instance. Every other tag builds a new
     * tracker on each resolve. In that case the target must be the qualified key of the executor
     * the tracker runs on.
     */
    override fun resolve(container: ComponentLookup): Any? {
        return if (kind == 3) {
            target
        } else {
            HeartbeatTracker(
                container.get(Context::class.java) as Context,
                (container.get(AppHandle::class.java) as AppHandle).getPersistenceKey(),
                container.setOfProviders(QualifiedKey.of(HeartbeatListener::class.java)),
                container.getProvider(AgentSource::class.java),
                container.getQualified(target as QualifiedKey<Executor>) as Executor
            )
        }
    }

    /**
     * Each branch does its database work inside one transaction. If anything throws before
     * setTransactionSuccessful, endTransaction in the finally block rolls the whole transaction
     * back.
     */
    override fun execute(): Any? {
        when (kind) {
            20 -> {
                val store: SqlEventStore = target as SqlEventStore
                // The builder starts with an empty source list, no time window and no global
                // metrics. An empty drop table therefore still yields a metrics object, with no
                // sources.
                val builder = TaggedBuilder(18)
                builder.timeWindow = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val hashMap = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                val metrics = try {
                    val result = SqlEventStore.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        StoreFunction<Cursor, Any?> { cursor ->
                            while (cursor.moveToNext()) {
                                // The counts are keyed by log source only. If two rows share a
                                // source, the later row replaces the earlier count.
                                hashMap[cursor.getString(0)] = cursor.getLong(2)
                            }
                            builder.sourceMetrics = ArrayList<Any>(hashMap.entries)
                            builder.build()
                        }
                    ) as HealthMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            21 -> {
                val store: SqlEventStore = target as SqlEventStore
                // For example, a clock time of 1,000,000 ms and a retention of 600,000 ms give a
                // cutoff of 400,000. Events stamped before that are counted and then deleted.
                val cutoff: Long = store.clock.getTime() - store.config.retentionMillis
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                val deleted = try {
                    // The same argument array feeds both the count query and the delete. Inside
                    // one transaction, the recorded drops therefore match the rows removed.
                    val args: Array<String> = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's old events are recorded as dropped because they are
                            // too old, before the delete removes them.
                            store.recordDroppedEvent(count.toLong(), DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The returned value is the number of deleted event rows, or zero when none
                    // are older than the cutoff.
                    val rows = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    rows
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            22 -> {
                // This branch takes its store from the uploader rather than directly from the
                // target.
                val store: SqlEventStore = (target as Uploader).eventStore as SqlEventStore
                val database: SQLiteDatabase = store.database()
                database.beginTransaction()
                try {
                    // Clearing the drop counts and stamping the upload time run in one
                    // transaction, so either both changes happen or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val registry: WorkInitializer = target as WorkInitializer
                val database: SQLiteDatabase = (registry.eventStore as SqlEventStore).database()
                database.beginTransaction()
                val contexts: Iterable<*> = try {
                    // The join keeps only transport contexts that still have at least one event,
                    // and distinct removes repeats. Rows are turned into the list by
                    // ServiceAdapter(20).
                    val result = SqlEventStore.withCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        ServiceAdapter(20)
                    ) as List<*>
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens after the transaction has ended, so the scheduler never runs
                // while the database lock is held. Each context is scheduled with attempt 1 and
                // false.
                for (context in contexts) {
                    registry.workScheduler.schedule(context as BackendEvent, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Returning false tells the input connection that the committed content was not consumed.
     */
    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        return false
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            // Navigation happens only when two or more permissions were granted. With fewer, a
            // toast is shown and the fragment stays.
            13 -> { // SavedChatFragment permission result
                val count = (obj as Map<*, *>).values.count { it == true }
                val fragment: SavedChatFragment = target as SavedChatFragment
                if (count < 2) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Please Accept all the permissions",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The preference write is applied asynchronously and is queued before
                    // navigation starts.
                    fragment.preferences.edit().putString("from", "saved").apply()
                    fragment.findNavController().navigate(2131296335, null, null)
                }
                return
            }
            14 -> { // ExploreFragment file picker
                val result: ActivityResult = obj as ActivityResult
                // Only RESULT_OK goes on, so cancelled pickers and pickers that return no data
                // do nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    var cursor: Cursor? = null
                    val intent: Intent? = result.data
                    val uri: Uri? = intent?.data
                    if (uri != null) {
                        val fragment: ExploreFragment = target as ExploreFragment
                        // The URI is kept even if the display name lookup below finds nothing.
                        fragment.selectedUris.add(uri)
                        File(uri.toString())
                        // For file: URIs no lookup is done; the name is the uri's last segment.
                        if (uri.scheme.equals("file", false)) {
                            fragment.fileName = uri.lastPathSegment
                        } else {
                            try {
                                // Only the display name column is requested, and only the first
                                // row is read.
                                cursor = fragment.requireActivity()
                                    .getContentResolver()
                                    .query(
                                        uri,
                                        arrayOf("_display_name"),
                                        null,
                                        null,
                                        null
                                    )
                                // A null cursor, or one with no rows, leaves the current file name
                                // unchanged.
                                if (cursor != null && cursor.moveToFirst()) {
                                    val name: String? =
                                        cursor.getString(
                                            cursor.getColumnIndex("_display_name")
                                        )
                                    Log.d("TAG", "name is " + name)
                                    fragment.fileName = name
                                }
                            } finally {
                                cursor?.close()
                            }
                        }
                        // Showing the attachment is posted to the UI thread after the name has
                        // been set.
                        fragment.requireActivity().runOnUiThread { fragment.showAttachment() }
                    }
                }
                return
            }
            else -> { // HomeFragment file picker
                val result: ActivityResult = obj as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    var cursor: Cursor? = null
                    val intent: Intent? = result.data
                    val uri: Uri? = intent?.data
                    if (uri != null) {
                        val fragment: HomeFragment = target as HomeFragment
                        // This branch mirrors the explore picker, but it collects into
                        // selectedImages and enables a button instead of showing an attachment.
                        fragment.selectedImages.add(uri)
                        File(uri.toString())
                        if (uri.scheme.equals("file", false)) {
                            fragment.fileName = uri.lastPathSegment
                        } else {
                            try {
                                cursor = fragment.requireActivity()
                                    .getContentResolver()
                                    .query(
                                        uri,
                                        arrayOf("_display_name"),
                                        null,
                                        null,
                                        null
                                    )
                                if (cursor != null && cursor.moveToFirst()) {
                                    val name: String? =
                                        cursor.getString(
                                            cursor.getColumnIndex("_display_name")
                                        )
                                    Log.d("TAG", "name is " + name)
                                    fragment.fileName = name
                                }
                            } finally {
                                cursor?.close()
                            }
                        }
                        fragment.requireActivity().runOnUiThread {
                            // The button is made fully opaque, clickable and enabled. If the
                            // fragment has no button, the safe call skips this step.
                            fragment.actionButton?.apply { alpha = 1.0f; isClickable = true; isEnabled = true }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Passes the event, ad type and map unchanged to the controller. Anything the controller
     * throws propagates.
     */
    @Throws(Throwable::class)
    override fun onAdLifecycleEvent(adLifecycleEvent: AdLifecycleEvent?, extendedAdType: ExtendedAdType?, map: MutableMap<Any?, Any?>?) {
        (target as AdController).onAdLifecycleEvent(
            adLifecycleEvent,
            extendedAdType,
            map
        )
    }

    override fun useCustomButtonUpdated() {
        val activity: ApsInterstitialActivity = target as ApsInterstitialActivity
        // The close-button refresh is posted to the main looper before any check below. It
        // therefore happens even when the obstruction cannot be registered.
        Handler(Looper.getMainLooper()).post { activity.updateCloseButton() }
        try {
            // If this call returns true, no obstruction is registered.
            if (activity.c()) {
                return
            }
            val weakReference: Reference<*>? = activity.b
            if (weakReference == null) {
                return
            }
            // Each missing link in the chain ends the method quietly: a cleared reference, an
            // absent controller or an absent session manager.
            val dTBAdView: DTBAdView = weakReference.get() as FullscreenAdView? ?: return
            val dtbAdMRAIDController: DTBAdMRAIDController? = dTBAdView.getController()
            if (dtbAdMRAIDController == null) {
                return
            }
            val dtbOmSdkSessionManager: DtbOmSdkSessionManager? =
                dtbAdMRAIDController.getDtbOmSdkSessionManager()
            if (dtbOmSdkSessionManager == null) {
                return
            } else {
                // The close button view is registered with the session as an obstruction whose
                // purpose is closing the ad.
                dtbOmSdkSessionManager.addFriendlyObstruction(
                    activity.findViewById(2131296789),
                    FriendlyObstructionPurpose.CLOSE_AD
                )
                return
            }
        } catch (runtimeException: RuntimeException) {
            // Runtime failures during registration are logged and not rethrown, so a failure here
            // never interrupts the close-button update.
            AdsLogger.logError(
                1,
                1,
                " OMSDK : Unable to add close icon as friendly obstruction on geometry change",
                runtimeException
            )
            return
        }
    }

    override fun onFailure(exc: Exception) {
        // The image proxy is closed after logging, so the frame is released even when recognition
        // fails.
        Log.e("TextDetection", "Text recognition error: ${exc.message}", exc)
        (target as SettableImageProxy).close()
    }

    override fun onSuccess(obj: Any?) {
        // Tag 1 goes to the static handler with the target. Every other tag treats the target as a
        // one-argument function.
        if (kind == 1) {
            S0_2.a(target as R0, obj)
        } else {
            (target as (Any?) -> Unit).invoke(obj)
        }
    }

    /**
     * Applies only to a dropdown whose text view exists and is not editable. In that case the end
     * icon is hidden from accessibility while touch exploration is on and exposed while it is off.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate: DropdownIconDelegate = target as DropdownIconDelegate
        val autoCompleteTextView: AutoCompleteTextView? = delegate.autoCompleteTextView
        if (autoCompleteTextView == null || TextFieldChecks.isEditable(autoCompleteTextView)) {
            return
        }
        delegate.endIconView.setImportantForAccessibility(if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }
}
