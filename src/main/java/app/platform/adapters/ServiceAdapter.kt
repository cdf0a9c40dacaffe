/*
 * One class implements many callback interfaces at once: billing purchase listeners, a camera
 * preview surface provider, a video encoder factory and output config, a component registrar
 * processor, an instance factory, a cursor mapper and a Long mapper. Each callback works on its
 * own arguments. Only create reads mode, which picks the instance it builds from a
 * DependencyContainer. Besides mode, the only shared state is the ItemRegistry that create makes
 * lazily and stores in a static field.
 */
package app.platform.adapters

import android.database.Cursor
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.util.Base64
import android.util.Log
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderFactory
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.OutputConfig
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.Y9
import components.InstanceFactory
import components.QualifiedKey
import components.RegistrarProcessor
import encoding.PriorityMapping
import events.BackendEvent
import executors.SharedExecutor
import mapping.Mapper
import registry.DependencyContainer
import versions.ItemPublisher
import versions.ItemRegistry
import ads.adapter.LibraryVersion
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

class ServiceAdapter(@JvmField val mode: Int) : QueryFunction, PurchasesUpdatedListener, RegistrarProcessor,
    InstanceFactory, AcknowledgePurchaseResponseListener, Preview.SurfaceProvider, EncoderFactory, OutputConfig, h3_2.a_2,
    Mapper {

    override fun a(value: Any?): Any? {
        // A non-Long argument throws ClassCastException, and the result is whatever j3_2.b
        // returns.
        return j3_2.b(value as Long?)
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        val texture = SurfaceTexture(0)
        // The texture is sized to the requested resolution so frames arrive at that size.
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // The release callback runs on the direct executor once the request no longer uses the
        // surface. It frees the surface and then the texture, so neither is freed while still in
        // use.
        request.provideSurface(surface, CameraXExecutors.directExecutor()) {
            surface.release()
            texture.release()
        }
    }

    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val list = ArrayList<Any?>()
        // Iteration starts from the cursor's current position. The cursor is not closed here, so
        // closing it stays with the caller.
        while (cursor.moveToNext()) {
            // Column 0 is not read. A null backend name throws and aborts the whole mapping, while
            // a null extras column just gives null bytes.
            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val priority = PriorityMapping.fromInt(cursor.getInt(2))
            val extras = cursor.getString(3)
            // Malformed Base64 in the extras column makes decode throw IllegalArgumentException.
            val bytes = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
            list.add(BackendEvent(backendName, bytes, priority))
        }
        return list
    }

    override fun createEncoder(executor: Executor, config: EncoderConfig, type: Int): Encoder {
        // Each call creates a new EncoderImpl, so encoders are not reused.
        return EncoderImpl(executor, config, type)
    }

    override fun getMediaFormat(): MediaFormat {
        // Returns an empty MediaFormat with no keys set.
        return MediaFormat()
    }

    override fun process(registrar: ComponentRegistrar): List<*> {
        return registrar.components
    }

    override fun create(container: DependencyContainer): Any? {

        return when(mode) {
            // Modes 8 to 11 ignore the container and return a shared executor.
            8 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService

            9 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService

            10 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService

            11 -> SharedExecutor.INSTANCE

            // Only mode 17 hands the container on to another factory.
            17 -> FirebaseInstallationsRegistrar.a(container)

            else -> {
                // Every other mode builds an ItemPublisher from all registered items.
                val set = container.getAll(QualifiedKey.of(LibraryVersion::class.java))
                // Lazily created shared registry (double-checked locking)
                var registry = ItemRegistry.instance
                if (registry == null) {
                    // The second check inside the lock stops two threads from each creating a
                    // registry when both saw null before locking.
                    synchronized(ItemRegistry::class.java) {
                        registry = ItemRegistry.instance
                        if (registry == null) {
                            registry = ItemRegistry(0)
                            ItemRegistry.instance = registry
                        }
                    }
                }
                ItemPublisher(set, registry)
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Only response code 0, the billing OK code, is logged. Every other code is ignored.
        if (billingResult.responseCode == 0) {
            Log.d("purchase", "PURCHASED 1")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // The result and the possibly null purchase list are forwarded unchanged.
        Y9.a(billingResult, list)
    }
}
