/*
 * One class implements many unrelated callback and factory interfaces, and the constructor's kind
 * value picks the branch in the methods that switch on it: 15 or any other value in register,
 * getKey and prepare, 6 in registerProvider, and 1 in zza. The companion's bind checks a view tree
 * and returns a kind 9 instance whose getRoot returns that layout. openFromPath resolves a path as
 * a file, resource or URL, and passes open files to openFromRandomAccessFile, which picks a
 * RandomSource by size. Many of the remaining overrides do nothing or return fixed values.
 */
package app.handler

import activity.ActivityListener
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.util.BufferedSource
import app.util.ByteArraySource
import app.util.ChannelSource
import app.util.openResourceStream
import app.util.readAllBytes as readAllStreamBytes
import app.util.FileSource
import app.util.MappingFailedException
import app.util.PagedChannelSource
import app.util.RandomSource
import attributes.PluginKey
import client.HttpClientScope
import client.PluginInterceptor
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.android.gms.stats.zzd
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.ObjectConstructor
import components.ProviderFactory
import components.QualifiedKey
import componentruntime.ComponentLookup
import coroutines.Callback
import libraries.LibraryInfo
import libraries.LibraryInfoSet
import i18n.Messages
import logging.Logger
import mapping.ElementMapper
import ml.text.options.ParsedResult
import phases.Phase
import pipeline.AfterRelation
import pipeline.PhaseEntry
import pipeline.PhaseException
import plugins.ClientPlugin
import plugins.ContentInterceptor
import plugins.ObservableContentPlugin
import plugins.ScopedPlugin
import pipeline.RequestPhases
import phases.ResponsePhases
import storage.Container
import supply.InstanceSupplier
import text.RecognizedText
import textgeometry.Geometry
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentSkipListMap

/**
 * kind is fixed at construction, so getKey, prepare and register must be called on instances with
 * the same kind, since register casts plugin to the class that prepare builds for that kind.
 */
class ConfigurableHandler(@JvmField val kind: Int) :
    zzu, Callback, InstanceSupplier, ProviderFactory, ActivityListener, ViewBinding,
    com.google.android.libraries.vision.visionkit.pipeline.alt.a_2, ObjectConstructor<Any>, zzd, ClientPlugin, Logger {

    /** The root of the layout that bind() checked. */
    private var rootLayout: ConstraintLayout? = null

    /**
     * Only instances returned by bind have rootLayout set; on any other instance the !! throws
     * NullPointerException.
     */
    override fun getRoot(): View = rootLayout!!

    companion object {
        @Volatile
        @JvmField
        var instance: ConfigurableHandler? = null

        // Checks that every required child view is present.
        @JvmStatic
        fun bind(view: View): ConfigurableHandler {
            // id is set just before each lookup, so when a lookup returns null control falls
            // through with id naming the first missing view for the error message. A child that is
            // present but of another view type makes its cast throw ClassCastException instead.
            var id = 2131296424
            if (ViewBindings.findChildViewById<View>(view, 2131296424) as TextView? != null) {
                id = 2131296426
                if (ViewBindings.findChildViewById<View>(view, 2131296426) as TextView? != null) {
                    id = 2131296495
                    if (ViewBindings.findChildViewById<View>(view, 2131296495) as ImageView? != null) {
                        id = 2131296545
                        if (ViewBindings.findChildViewById<View>(view, 2131296545) as TextInputLayout? != null) {
                            id = 2131296546
                            if (ViewBindings.findChildViewById<View>(view, 2131296546) as TextInputEditText? != null) {
                                id = 2131296580
                                if (ViewBindings.findChildViewById<View>(view, 2131296580) as TextView? != null) {
                                    id = 2131296671
                                    if (ViewBindings.findChildViewById<View>(view, 2131296671) as ImageView? != null) {
                                        id = 2131296883
                                        if (ViewBindings.findChildViewById<View>(view, 2131296883) as ImageView? != null) {
                                            id = 2131296884
                                            if (ViewBindings.findChildViewById<View>(view, 2131296884) as ImageView? != null) {
                                                id = 2131296885
                                                if (ViewBindings.findChildViewById<View>(view, 2131296885) as ImageView? != null) {
                                                    id = 2131296886
                                                    if (ViewBindings.findChildViewById<View>(view, 2131296886) as ImageView? != null) {
                                                        id = 2131296935
                                                        if (ViewBindings.findChildViewById<View>(view, 2131296935) as TextView? != null) {
                                                            id = 2131297135
                                                            if (ViewBindings.findChildViewById<View>(view, 2131297135) as TextView? != null) {
                                                                id = 2131297151
                                                                if (ViewBindings.findChildViewById<View>(view, 2131297151) as TextView? != null) {
                                                                    // The root itself must be a ConstraintLayout,
                                                                    // otherwise this cast throws after all children were
                                                                    // found.
                                                                    val layout = view as ConstraintLayout
                                                                    return ConfigurableHandler(9).apply { rootLayout = layout }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its resource name for the message, and
            // throws if the ID has no resource.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    @Throws(IOException::class)
    fun openFromRandomAccessFile(raf: RandomAccessFile): RandomSource {
        // An empty file gets the plain FileSource without the channel being queried.
        if (raf.length() <= 0L) {
            return FileSource(raf)
        }

        try {
            val fileChannel = raf.getChannel()
            // Channels larger than 64 MiB get the paged source.
            if (fileChannel.size() <= 67108864L) {
                // Example: a 10 MiB file (10485760 bytes) is at most 67108864, so it is wrapped as
                // ChannelSource, while a 100 MiB file takes the paged source. Both are then
                // wrapped in BufferedSource.
                return BufferedSource(ChannelSource(fileChannel))
            }
            return BufferedSource(PagedChannelSource(fileChannel))
        } catch (e: MappingFailedException) {
            // On MappingFailedException the same raf is reused through FileSource; other
            // IOExceptions propagate, and openFromPath then closes raf.
            return FileSource(raf)
        }
    }

    @Throws(IOException::class)
    fun openFromPath(path: String): RandomSource {
        val file = File(path)
        // An unreadable or missing path is treated as a resource name or URL instead, and no
        // RandomAccessFile is opened in that case.
        if (!file.canRead()) {
            // Paths without one of these scheme prefixes are looked up through openResourceStream
            // with a null first argument. A null stream becomes an IOException whose message is
            // built by Messages.compose from the path.
            if (!path.startsWith("file:/") && !path.startsWith("http://") && !path.startsWith("https://")
                && !path.startsWith("jar:") && !path.startsWith("wsjar:") && !path.startsWith("wsjar:")
                && !path.startsWith("vfszip:")
            ) {
                val stream = openResourceStream(null, path)
                    ?: throw IOException(Messages.compose("1.not.found.as.file.or.resource", path))
                try {
                    // The whole stream is read into a byte array before closing. An IOException
                    // from close is swallowed, so it never replaces the returned source or an
                    // earlier exception.
                    return ByteArraySource(stream.readAllStreamBytes())
                } finally {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                    }
                }
            }

            // Scheme-prefixed paths, such as https or jar URLs, are opened with URL.openStream and
            // read fully in the same way.
            val stream = URL(path).openStream()
            try {
                return ByteArraySource(stream.readAllStreamBytes())
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
        }

        // On success the file stays open, owned by the returned source.
        val raf = RandomAccessFile(file, "r")
        try {
            // Both catch blocks close raf before rethrowing, so a failed open does not leave the
            // file handle open. A close failure is ignored so the original error surfaces.
            return openFromRandomAccessFile(raf)
        } catch (e: IOException) {
            try {
                raf.close()
            } catch (closeError: IOException) {
            }
            throw e
        } catch (e: RuntimeException) {
            try {
                raf.close()
            } catch (closeError: IOException) {
            }
            throw e
        }
    }

    /**
     * For kind 15 the custom phase is added at most once per pipeline, but the interceptors are
     * attached on every call, including repeated calls on the same scope.
     */
    override fun register(plugin: Any, scope: HttpClientScope) {
        when (kind) {
            15 -> {
                plugin as ObservableContentPlugin
                val phase = Phase("ObservableContent", 3)
                val pipeline = scope.responsePipeline
                val reference = ResponsePhases.receivePhase
                if (!pipeline.hasPhase(phase)) {
                    // If the reference phase is missing, the new phase cannot be placed, so a
                    // PhaseException is thrown before the pipeline is changed.
                    var index = pipeline.indexOfPhase(reference)
                    if (index == -1) {
                        throw PhaseException("Phase " + reference + " was not registered for this pipeline", 0)
                    }
                    // Insert after the last phase already placed after the reference.
                    var i = index + 1
                    // Example: with phases [A, receive, X after receive, Y after receive, Z after
                    // A], index starts at 1 and X and Y move it to 2 and 3. Z leaves it unchanged,
                    // so the new phase goes at 4, after Y. Scanning stops at the first entry that
                    // is not a PhaseEntry or has no relation.
                    val phases = pipeline.phases
                    val last = phases.lastIndex
                    if (i <= last) {
                        while (true) {
                            val entry = phases[i] as? PhaseEntry ?: break
                            val relation = entry.relation ?: break
                            val after = relation as? AfterRelation
                            if (after != null) {
                                val relativeTo = after.relativeTo
                                if (relativeTo != null && relativeTo == reference) {
                                    index = i
                                }
                            }
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                    // This turns the position of the last entry placed after the reference into
                    // the insertion slot just past it.
                    index++
                    phases.add(index, PhaseEntry(phase, AfterRelation(reference)))
                }
                // The content interceptor is attached to the new response phase, and a separate
                // PluginInterceptor to the request pipeline's send phase.
                pipeline.intercept(phase, ContentInterceptor(3, null, 0))
                val interceptor = PluginInterceptor(3, null, 1)
                scope.requestPipeline.intercept(RequestPhases.sendPhase, interceptor)
            }

            else -> {
                // Any kind other than 15 expects a ScopedPlugin and only intercepts the response
                // parse phase, passing scope to the interceptor.
                plugin as ScopedPlugin
                val phase = ResponsePhases.parsePhase
                val interceptor = PluginInterceptor(scope, null, 3)
                scope.responsePipeline.intercept(phase, interceptor)
            }
        }
    }

    /**
     * Each call returns a new Container.
     */
    override fun get(): Any = Container()

    override fun onActivity(activity: FragmentActivity) {}

    override fun close(handle: Long, reasonA: Long, reasonB: Long, reasonC: Long, reasonD: Long) {}

    /**
     * Each call builds a new empty map with no comparator, so its keys must be mutually Comparable
     * or inserts throw.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

    override fun registerProvider(container: ComponentLookup): Any? {
        when (kind) {
            // Kind 6 delegates entirely to the analytics registrar's component factory, passing
            // the same lookup.
            6 -> return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
            else -> {
                // Other kinds gather the registered LibraryInfo components into one
                // LibraryInfoSet.
                val set = container.getAll(QualifiedKey.of(LibraryInfo::class.java))
                return LibraryInfoSet(set)
            }
        }
    }

    override fun run() {}

    override fun log(message: String) {}

    /**
     * getKey and prepare branch on kind in the same way, so the key matches the plugin type that
     * prepare builds.
     */
    override fun getKey(): PluginKey =
        when (kind) {
            15 -> ObservableContentPlugin.KEY
            else -> ScopedPlugin.KEY
        }

    /**
     * block is not invoked, and a fresh plugin is built on every call.
     */
    override fun prepare(block: (Any?) -> Any?): Any {
        return when (kind) {
            15 -> ObservableContentPlugin()
            else -> ScopedPlugin()
        }
    }

    /**
     * Like the other initialize methods below, this ignores its arguments and returns the fixed
     * handle 1L. The methods that take a handle never read it.
     */
    override fun initialize(
        data: ByteArray,
        phase: Long,
        taskRunner: Long,
        executor: Long,
        timeout: Long,
        metadataParser: Long
    ): Long = 1L

    override fun initializeFrameBufferReleaseCallback(bufferFlow: Long): Long = 1L

    override fun initializeFrameManager(): Long = 1L

    override fun initializeIsolationCallback(): Long = 1L

    override fun initializeResultsCallback(): Long = 1L

    /**
     * Each process variant ignores the frame and returns the serialized default ParsedResult, so
     * callers get a default-valued result rather than an error.
     */
    override fun process(
        handle: Long,
        frameId: Long,
        timestamp: Long,
        data: ByteArray,
        width: Int,
        height: Int,
        rotation: Int,
        format: Int
    ): ByteArray = ParsedResult.getDefaultInstance().toByteArray()

    override fun processBitmap(
        handle: Long,
        timestamp: Long,
        bitmap: Bitmap,
        width: Int,
        height: Int,
        rotation: Int,
        format: Int
    ): ByteArray = ParsedResult.getDefaultInstance().toByteArray()

    override fun processYuvFrame(
        handle: Long,
        timestamp: Long,
        yBuffer: ByteBuffer,
        uBuffer: ByteBuffer,
        vBuffer: ByteBuffer,
        width: Int,
        height: Int,
        rowStride: Int,
        uvRowStride: Int,
        uvPixelStride: Int,
        rotation: Int
    ): ByteArray = ParsedResult.getDefaultInstance().toByteArray()

    override fun start(handle: Long) {}

    /**
     * stop reports success without doing anything.
     */
    override fun stop(handle: Long): Boolean = true

    override fun waitUntilIdle(handle: Long) {}

    /**
     * Kind 1 casts o to zzr and builds a RecognizedText from corner points taken from its b field;
     * any other kind casts o to zzvb. A mismatched argument throws ClassCastException.
     */
    override fun zza(o: Any?): Any? {
        when (kind) {
            1 -> {
                val source = o as zzr
                val points = Geometry.cornerPoints(source.b)
                val str = source.d
                // When zzy.b returns true, text falls back to an empty string, and language,
                // below, falls back to "und".
                val text = if (zzy.b(str)) "" else str
                // The bounding box is derived from the same corner points, so bounds and points
                // stay consistent.
                val bounds = Geometry.boundingBox(points)
                val lang = source.f
                val language = if (zzy.b(lang)) "und" else lang
                val confidence = source.b.e
                val emptySymbols = zzbk.b
                val defaults = com.google.android.gms.internal.mlkit_vision_text_common.a_2.e
                return RecognizedText(text, bounds, points, language)
            }

            else -> {
                val item = o as zzvb
                val text = item.a
                val elements = item.c
                val language = item.d
                val bounds = item.b
                // The result is built before the list call, so it does not depend on what zzbu.a
                // does with the list.
                val results = RecognizedText(text, bounds, elements, language)
                val list = item.g
                // A null g is replaced by a new empty ArrayList, so this call never receives null.
                zzbu.a(list ?: ArrayList<Any?>(), ElementMapper(18))
                return results
            }
        }
    }
}
