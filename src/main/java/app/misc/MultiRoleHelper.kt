/*
 * Binds a checked layout and serves as one object behind many interfaces, with the `kind` passed
 * at construction choosing the behavior of several methods. Kind 16 builds and installs a charset
 * plugin, while every other kind uses the request-state plugin. Kind 11 makes `construct` return a
 * set instead of a map. Only `bind` sets `rootLayout`, so `getRoot` works only on the instance
 * that `bind` returns. The remaining methods rewrap components, write GIF data to a file, read the
 * clock or do nothing.
 */
package app.misc

import components.ComponentContainer
import app.main.MultiTaskHandler
import attributes.PluginKey
import bitmap.BitmapRecycler
import com.bumptech.glide.util.ByteBufferUtil
import cache.DiskStore
import client.HttpClientScope
import components.ComponentCreator
import components.ComponentProcessor
import components.ComponentSpec
import settings.ConfigSource
import config.RoleConfig
import decode.DecodeListener
import engine.ConvertedValue
import engine.EntryWriter
import gif.BufferHolder
import interceptors.StateInterceptor
import load.CacheKey
import core.ConverterContext
import load.ResourceEncoder
import provider.MatchProvider
import recognition.TextBlockInfo
import pipeline.RequestPhases
import phases.ResponsePhases
import time.TimeSource

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.ObjectConstructor

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

import plugins.CharsetInterceptor
import plugins.CharsetPlugin
import plugins.ClientPlugin
import plugins.RequestStatePlugin

// The role this instance plays is selected by kind.
open class MultiRoleHelper(val kind: Int) :
    zzu, zbkf, DiskStore, DecodeListener, ResourceEncoder, ViewBinding,
    ObjectConstructor<Any>, ComponentProcessor, TimeSource,
    ComponentCreator, ClientPlugin
{
    // The root of the layout that bind() checked.
    private var rootLayout: ConstraintLayout? = null

    // The `!!` throws NullPointerException on any instance not returned by `bind`, since `bind` is
    // the only code here that sets `rootLayout`.
    override fun getRoot(): View = rootLayout!!

    fun getRatio(p0: Float, p1: Float): Float = 1.0f
    override fun getVersion(p0: ConverterContext?): Int = 1

    companion object {
        // Checks that every required child view is present in the layout.
        @JvmStatic
        fun bind(view: View): MultiRoleHelper {
            // Each of the nine lookups casts the child it finds to the expected widget type. A
            // missing ID throws NullPointerException naming the resource, and a child of another
            // type fails the cast. The found children are not kept, only the root is.
            ViewBindings.findChildViewById<View>(view, 2131296424) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296424)) }
            ViewBindings.findChildViewById<View>(view, 2131296495) as ImageView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296495)) }
            ViewBindings.findChildViewById<View>(view, 2131296580) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296580)) }
            ViewBindings.findChildViewById<View>(view, 2131296668) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296668)) }
            ViewBindings.findChildViewById<View>(view, 2131296671) as ImageView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296671)) }
            ViewBindings.findChildViewById<View>(view, 2131296935) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296935)) }
            ViewBindings.findChildViewById<View>(view, 2131297135) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297135)) }
            ViewBindings.findChildViewById<View>(view, 2131297151) as TextView?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297151)) }
            ViewBindings.findChildViewById<View>(view, 2131297175) as LinearLayout?
                ?: run { throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297175)) }
            // A root that is not a ConstraintLayout throws ClassCastException here. After this
            // cast, `view` is smart-cast, so it can be stored in `rootLayout`.
            view as ConstraintLayout
            // Bound instances use kind 9, so `construct` gives a LinkedHashMap, and
            // `registerPlugin`, `getKey` and `createFromBuilder` take their non-16 branches.
            return MultiRoleHelper(9).apply { rootLayout = view }
        }
    }

    // Rewraps each named component so that its factory goes through MultiTaskHandler.
    override fun buildComponents(componentRegistrar: ComponentRegistrar): List<*> {
        val list = mutableListOf<Any?>()
        // The output keeps the input order and has one entry per input component.
        for (t in componentRegistrar.components as List<ComponentSpec>) {
            var component = t
            val name = component.name
            // Components with a null name are added unchanged.
            if (name != null) {
                // The original spec goes into the MultiTaskHandler, so the new factory wraps the
                // component it replaces.
                val factory = MultiTaskHandler(name, 7, component)
                val type = component.type
                val publishedEvents = component.publishedEvents
                val providedInterfaces = component.providedInterfaces
                val dependencies = component.dependencies
                val instantiation = component.instantiation
                // Every field except the factory is copied, passed in the order this constructor
                // takes them.
                component = ComponentSpec(name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents)
            }
            list.add(component)
        }
        return list
    }

    override fun createDefault(deps: ComponentContainer): Any {
        deps.get(ConfigSource::class.java)
        // Each call returns a new RoleConfig(0).
        return RoleConfig(0)
    }

    override fun construct(): Any {
        // Kind 11 gives an empty LinkedHashSet. Any other kind, including 9 from `bind` and 16,
        // gives an empty LinkedHashMap. Both keep insertion order.
        return when (kind) {
            11 -> LinkedHashSet<Any?>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    override fun onCacheUpdate(p0: CacheKey?, p1: EntryWriter?) {}
    override fun onReset() {}
    // `obj` must be the plugin type for this kind, or the cast throws. Kind 16 installs two
    // CharsetInterceptors on the same plugin: one in the request render phase with last argument
    // 0, and one in the response transform phase with 1. Other kinds install a single
    // StateInterceptor in the request state phase.
    override fun registerPlugin(obj: Any, registry: HttpClientScope) {
        when (kind) {
            16 -> {
                val plugin = obj as CharsetPlugin
                val key = RequestPhases.renderPhase
                val slot = CharsetInterceptor(plugin, null, 0)
                registry.requestPipeline.intercept(key, slot)
                val key2 = ResponsePhases.transformPhase
                val encoder = CharsetInterceptor(plugin, null, 1)
                registry.responsePipeline.intercept(key2, encoder)
            }
            else -> {
                val plugin = obj as RequestStatePlugin
                val key = RequestPhases.statePhase
                val decoder = StateInterceptor(plugin, registry, null, 3)
                registry.requestPipeline.intercept(key, decoder)
            }
        }
    }

    // Uses the same split as `registerPlugin` and `createFromBuilder`, so a kind's key matches the
    // plugin it builds and installs.
    override fun getKey(): PluginKey {
        return when (kind) {
            16 -> CharsetPlugin.key
            else -> RequestStatePlugin.key
        }
    }

    override fun i(obj: Any): String {
        return (obj as zboi).a
    }

    // This is wall-clock time, so it can jump when the system clock is changed.
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    // For kind 16, `block` fills a fresh MatchProvider. Its `first`, `second` and `third` must
    // then be a LinkedHashSet, a LinkedHashMap and a Charset, or a cast throws. For other kinds,
    // `block` receives a RoleConfig(16), and a new RequestStatePlugin is returned that is not
    // built from it.
    override fun createFromBuilder(block: (Any?) -> Any?): Any {
        return when (kind) {
            16 -> {
                val provider = MatchProvider()
                block.invoke(provider)
                CharsetPlugin(
                    provider.first as LinkedHashSet<*>,
                    provider.second as LinkedHashMap<*, *>,
                    provider.third as Charset
                )
            }
            else -> {
                block.invoke(RoleConfig(16))
                RequestStatePlugin()
            }
        }
    }

    override fun zza(block: Any?): Any {
        // Returns the block's text, or an empty string when the text is null.
        return (block as TextBlockInfo).text as String? ?: ""
    }

    override fun onBitmapLoaded(pool: BitmapRecycler?, p1: Bitmap?) {}

    override fun encodeToFile(resource: Any?, file: File?, options: ConverterContext?): Boolean {
        // The resource must be a ConvertedValue holding a BufferHolder, or the cast throws.
        val obj = (resource as ConvertedValue).get() as BufferHolder
        return try {
            // `asReadOnlyBuffer` shares the bytes but has its own position, so writing does not
            // move the decoder's buffer. A null `file` throws NullPointerException, which is not
            // caught, because only IOException is handled.
            ByteBufferUtil.toFile(obj.state.frameLoader.decoder.data.asReadOnlyBuffer(), file!!)
            true
        } catch (e: IOException) {
            // The warning is logged only if that tag allows it, and the
            // caller sees the failure as false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    // No directory is given for any key.
    override fun getDiskCacheDirectory(key: CacheKey?): File? {
        return null
    }
}
