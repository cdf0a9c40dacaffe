/*
 * Acts as one of several roles depending on which constructor built it, so `context` and `state`
 * mean different things per instance and every method casts them to the type its role expects. As
 * a `Provider`, `get()` builds a `TransportBackend` or a `SqlEventStore` depending on `mode`. As
 * an OkHttp `Callback`, it resumes the `PendingContinuation` held in `state` with the response or
 * with a translated failure. As an insets listener, it passes a copy of the saved padding to an
 * `InsetsHandler`. `findBackend` reads service metadata once into a name-to-class map cached in
 * `state`, then creates factories from it by reflection.
 */
package backend

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import clock.EventClock
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import dispatch.CompletedState
import dispatch.PendingContinuation
import engine.TimeoutErrors
import engine.TimeoutSettings
import errors.ConnectTimeoutException
import eventstore.EventStoreConfig
import eventstore.SchemaManager
import eventstore.SqlEventStore
import holder.ContextHolder
import http.RequestData
import javax.inject.Provider
import insets.InsetsHandler
import insets.ViewPadding
import supply.InstanceSupplier
import timing.UptimeClock
import wrapped.WrappedException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

public class ServiceHandler : Provider<Any>, Callback, OnApplyWindowInsetsListener {

    /**
     * Holds the saved `ViewPadding`, the cached backend map (null until `findBackend` fills it),
     * the supplier used by `get()`, or the continuation resumed by the HTTP callbacks, depending
     * on the constructor.
     */
    public var state: Any?

    public val context: Any

    /**
     * Read only by `get()`, where 1 selects `TransportBackend` and any other value selects
     * `SqlEventStore`.
     */
    public val mode: Int

    public constructor(context: Any, mode: Int, state: Any?) {
        this.mode = mode
        this.context = context
        this.state = state
    }

    /**
     * Used for `findBackend`; `state` starts null so that the first lookup loads the metadata.
     */
    public constructor(context: Context) {
        mode = 0
        state = null
        this.context = context
    }

    /**
     * Used for the HTTP callbacks; the request supplies the URL and timeout settings for error
     * messages, and the continuation is what gets resumed.
     */
    public constructor(request: RequestData, continuation: PendingContinuation) {
        mode = 3
        context = request
        state = continuation
    }

    public override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Handing over a fresh copy means any change the handler makes to the padding leaves the
        // saved values unchanged for the next insets pass.
        val padding = ViewPadding()
        val saved = state as ViewPadding
        padding.paddingLeft = saved.paddingLeft
        padding.paddingTop = saved.paddingTop
        padding.paddingRight = saved.paddingRight
        padding.paddingBottom = saved.paddingBottom
        return (context as InsetsHandler).applyInsets(view, windowInsets, padding)
    }

    public fun findBackend(name: String): CctBackendFactory? {
        // The map is built once and cached in `state`; an empty map is cached as well, so a failed
        // metadata read is not retried on later calls.
        if (state == null) {
            val appContext = context as Context
            var bundle: BaseBundle?
            try {
                val packageManager = appContext.getPackageManager()
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // Without the GET_META_DATA flag, metaData would be
                    // null.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(ComponentName(appContext,
                            TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA)
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only string values under keys prefixed "backend:" count, and `substring(8)`
                    // strips that 8-character prefix to leave the class name. For example, key
                    // "backend:a.B" with value " x , ,y" maps "x" and "y" to "a.B", and the blank
                    // part is skipped. If two keys list the same name, the later `put` wins,
                    // following the bundle's key order.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            if (!backendName.isEmpty()) {
                                found.put(backendName, key.substring(8))
                            }
                        }
                    }
                }
                backends = found
            }
            state = backends
        }
        // A name absent from the map yields null without any reflection.
        val className: String? = (state as Map<String, String>).get(name)
        if (className == null) {
            return null
        }
        try {
            // The class needs an accessible no-argument constructor; each reflective failure
            // listed below is logged and leads to the null return.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (ex: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", ex)
        } catch (ex: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex)
        } catch (ex: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex)
        } catch (ex: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, ex)
        } catch (ex: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, ex)
        }
        return null
    }

    override public fun get(): Any {
        // In mode 1, `context` is a `ContextHolder` and `state` yields a `BackendConfig`;
        // otherwise `context` yields the `SchemaManager` and `state` is the `InstanceSupplier`. A
        // new object is built on every call.
        when (mode) {
            1 -> {
                val appContext = (context as ContextHolder).value as Context
                val config = (state as ComponentProvider).get()
                return TransportBackend(appContext, config as BackendConfig)
            }
            else -> {
                val schemaManager = (context as ComponentProvider).get()
                return SqlEventStore(EventClock(14), UptimeClock(13), EventStoreConfig.DEFAULT, schemaManager as SchemaManager, state as InstanceSupplier)
            }
        }
    }

    override public fun onFailure(call: Call, e: IOException) {
        val continuation = state as PendingContinuation
        // A continuation that has already completed is left alone, so a late failure never resumes
        // it a second time.
        if (PendingContinuation.STATE.get(continuation) is CompletedState) {
            return
        }
        var exToSet: Throwable = e
        val otherCause: Throwable?
        if (e is WrappedException) {
            otherCause = e.cause
            if (otherCause != null) {
                exToSet = otherCause
            }
        } else if (e is SocketTimeoutException) {
            val message: String? = e.message
            val requestData: RequestData = context as RequestData
            // A connect timeout is recognised only by a message starting with "connect", ignoring
            // case. For example, "connect timed out" becomes a `ConnectTimeoutException`, while a
            // null message or "Read timed out" goes through `TimeoutErrors`.
            if (message == null || !message.startsWith("connect", true)) {
                exToSet = TimeoutErrors.createSocketTimeout(requestData, e)
            } else {
                val settings = requestData.timeoutSettings() as TimeoutSettings?
                val connectTimeout: Any = settings?.connectTimeoutMillis ?: "unknown"
                otherCause = ConnectTimeoutException("Connect timeout has expired [url=" + requestData.url + ", connect_timeout=" + connectTimeout + " ms]", e)
                exToSet = otherCause
            }
        }
        continuation.resumeWith(Result.failure<Any?>(exToSet))
    }

    override public fun onResponse(call: Call, response: Response) {
        // Cancelled calls return without resuming the continuation.
        if (call.isCanceled()) {
            return
        }
        (state as PendingContinuation).resumeWith(response)
    }
}
