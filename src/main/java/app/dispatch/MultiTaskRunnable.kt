/*
 * Runs one of many unrelated actions chosen by an integer code, with the receiver and the single
 * input supplied at construction. Each call of run takes one branch and casts target and argument
 * to the types that code expects, so a mismatch raises ClassCastException. The branches cover
 * deferred results, thread setup, future completion, CameraX surface processing, font callbacks,
 * ad helpers, chat fragments and camera binding. Any code without its own branch falls to the last
 * one, which finishes a scheduler job. The private reflection helpers at the end let the
 * surface-processing branches read and write private fields of DualSurfaceProcessor and its
 * renderer by name.
 */
package app.dispatch

import analysis.AnalyzerWrapper
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.OpenGlRenderer
import androidx.camera.core.processing.concurrent.DualOpenGlRenderer
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.media.s0_2
import com.inmobi.media.w5
import com.inmobi.media.ya
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import com.norrania.deepsearch.ui.textRecognition.CameraFragment
import com.google.common.util.concurrent.ListenableFuture
import holders.FutureHolder
import app.lambdas.ImageAnalyzerCallback
import providers.PendingList
import providers.SettableDeferred
import results.PendingResult
import threading.ResolvableFutureImpl
import threading.ThreadConfig
import java.io.IOException
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the receiver, the action code and the input for one deferred call, all fixed at
 * construction; type selects the branch in run, and what target and argument must be depends on
 * it.
 */
class MultiTaskRunnable(
    val target: Any,
    val type: Int,
    val argument: Any,
) : Runnable {
    override fun run() {
        // Codes 0 to 26 have their own branch; any other value, negative ones included, reaches
        // else.
        when (type) {
            // Codes 0 to 2 pass target and argument straight to static methods of the imported SDK
            // classes; only the casts here constrain what each code accepts.
            0   -> w5.a(target as w5, argument as s0_2)
            1  -> ya.a(target as ya, argument as String)
            2  -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            3  -> {
                target as SettableDeferred<Any?>
                argument as PendingResult<Any?>
                // A deferred value may be provided once: NOT_PROVIDED in delegate marks the unset
                // state, and the check compares by identity.
                if (target.delegate === SettableDeferred.NOT_PROVIDED) {
                    var immediate: ((PendingResult<Any?>) -> Unit)? = null
                    // The handler is taken and cleared and the delegate is written in one locked
                    // block, so other code synchronizing on target never sees one change without
                    // the other.
                    synchronized(target) {
                        immediate = target.handler as ((PendingResult<Any?>) -> Unit)?
                        target.handler = null
                        target.delegate = argument
                    }
                    // The waiters attached before the value came are told of it outside the lock.
                    immediate?.invoke(argument)
                } else {
                    // A second provide on the same target ends here, since delegate no longer
                    // holds NOT_PROVIDED.
                    throw IllegalStateException("provide() can be called only once.")
                }
            }
            4  -> {
                target as PendingList
                argument as PendingResult<Any?>
                synchronized(target) {
                    val intermediateResults = target.resolved
                    // resolved stays null until the list is resolved; before then the input is
                    // queued in pending as it is, and afterwards its value is fetched with get and
                    // appended directly.
                    if (intermediateResults == null) {
                        target.pending.add(argument)
                    } else {
                        val r = argument.get()
                        intermediateResults.add(r)
                    }
                }
            }
            5  -> {
                target as ThreadConfig
                // Priority and StrictMode policy are applied to the current thread before argument
                // runs, and they stay on that thread after run returns; a null threadPolicy leaves
                // the thread's existing policy in place.
                Process.setThreadPriority(target.priority)
                val threadPolicy = target.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                argument as Runnable
                argument.run()
            }
            6  -> {
                target as Callable<*>
                // The Callable's value goes to j and any Exception it throws goes to k on the same
                // future; Errors are not caught and propagate out of run.
                val settable = (argument as FutureHolder).future as ResolvableFutureImpl<Any?>
                try {
                    val result = target.call()
                    settable.j(result)
                } catch (e: Exception) {
                    settable.k(e)
                }
            }
            7  -> {
                target as CallbackToFutureAdapter.Completer<Any?>
                // The completer is set to null first, then the argument future is cancelled with
                // true, which allows a running task to be interrupted.
                target.set(null)
                (argument as ListenableFuture<Any?>).cancel(true)
            }
            8  -> {
                target as DualSurfaceProcessor
                argument as SurfaceOutput
                val glExecutor = target.field("mGlExecutor") as Executor
                // The close callback both closes the SurfaceOutput and removes its entry from
                // mOutputSurfaces, undoing the map write below.
                val onSurfaceClosed = Consumer<SurfaceOutput.Event> {
                    argument.close()
                    (target.field("mOutputSurfaces") as MutableMap<*, *>).remove(argument)
                }
                // The output surface is registered with the renderer and recorded in mOutputSurfaces under its
                // SurfaceOutput so it can be found again later.
                val targetSurface = argument.getSurface(glExecutor, onSurfaceClosed)
                (target.field("mGlRenderer") as OpenGlRenderer).registerOutputSurface(targetSurface)
                (target.field("mOutputSurfaces") as MutableMap<SurfaceOutput, Surface>)[argument] = targetSurface
            }
            9  -> {
                target as DualSurfaceProcessor
                // mInputSurfaceCount goes up by one for each SurfaceRequest handled here, before
                // the checks that follow.
                target.setField("mInputSurfaceCount", target.field("mInputSurfaceCount") as Int + 1)
                argument as SurfaceRequest
                val renderer = target.field("mGlRenderer") as DualOpenGlRenderer
                // The renderer must be initialized and this code must run on its GL thread, or
                // these checks throw before any texture is created.
                GLUtils.checkInitializedOrThrow(renderer.field("mInitialized") as AtomicBoolean, true)
                GLUtils.checkGlThreadOrThrow(renderer.field("mGlThread") as Thread)
                // isPrimary picks both which of the renderer's two texture names is used and which
                // field stores the texture, so a primary request lands in mPrimarySurfaceTexture.
                val isCapture = argument.isPrimary
                val oesTexture = renderer.getTextureName(isCapture)
                val surfaceTexture = SurfaceTexture(oesTexture)
                val bufSize = argument.resolution
                // The producer's default buffer takes the requested resolution, so a 1920 by 1080
                // request gives a 1920x1080 buffer.
                surfaceTexture.setDefaultBufferSize(bufSize.width, bufSize.height)
                val texSurfaces = Surface(surfaceTexture)
                // Once the request's surface is no longer used, the frame listener is removed and
                // both the texture and the Surface are released, with the callback run on
                // mGlExecutor.
                argument.provideSurface(texSurfaces, target.field("mGlExecutor") as Executor, Consumer<SurfaceRequest.Result> {
                    surfaceTexture.setOnFrameAvailableListener(null)
                    surfaceTexture.release()
                    texSurfaces.release()
                })
                if (isCapture) {
                    target.setField("mPrimarySurfaceTexture", surfaceTexture)
                } else {
                    target.setField("mSecondarySurfaceTexture", surfaceTexture)
                    // Only the non-capture texture drives frame callbacks on mGlHandler; the
                    // capture texture is stored without a listener.
                    surfaceTexture.setOnFrameAvailableListener(target, target.field("mGlHandler") as android.os.Handler)
                }
            }
            10 -> {
                target as ResourcesCompat.FontCallback
                // Delivers the typeface to the callback directly, on whatever thread runs this.
                target.onFontRetrieved(argument as Typeface)
            }
            11 -> {
                // DispatchQueue is internal to lifecycle-runtime-ktx, so the cast goes through its class.
                Class.forName("androidx.lifecycle.DispatchQueue").cast(target)
                throw NullPointerException()
            }
            12 -> {
                // Codes 12 to 20 hand target and argument to static helpers of the ad SDK classes;
                // nothing else happens in these branches.
                com.amazon.aps.ads.util.adview.g.b(target as com.amazon.aps.ads.util.adview.g, argument as String)
            }
            13 -> {
                AppLovinFullscreenActivity.c(target as AppLovinFullscreenActivity, argument as Long)
            }
            14 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity, argument as h2)
            }
            15 -> {
                com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent)
            }
            16 -> {
                com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2, argument as WebView)
            }

            17 -> {
                com.applovin.impl.adview.a_2.p(target as com.applovin.impl.adview.a_2, argument as AppLovinAd)
            }

            18 -> {
                com.applovin.impl.sdk.nativeAd.b_2.e(
                    target as com.applovin.impl.sdk.nativeAd.b_2,
                    argument as AppLovinNativeAdImpl
                )
            }

            19 -> {
                ImageViewUtils.b(target as ImageView, argument as Bitmap)
            }

            20 -> {
                AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            }

            21 -> {
                target as ChatFragment
                argument as String
                // Each user message gets a random 64-bit id, which is carried by the in-memory
                // Messages.
                val uid:Long = Random().nextLong()

                // The message is built from the argument text, with null for the four optional
                // fields, false for the flag and a fixed model string.
                val userMessage = Messages(uid, target.chatId, argument, null, null, null, null, false, "gpt-4o-mini")

                target.messages.add(userMessage)
                // The same chat id, text and values are saved through dbHelper after the in-memory
                // append, but uid is not passed to the save.
                target.dbHelper.saveMessage(target.chatId, userMessage.text, null, null, null, null, false, "gpt-4o-mini")

                val adapter = target.recycler.adapter
                // notifyDataSetChanged redraws the whole list; a null adapter skips the refresh.
                adapter?.notifyDataSetChanged()
            }

            22 -> {
                target as ChatFragment
                argument as IOException

                // Shows the exception's message briefly; requireContext throws
                // IllegalStateException if the fragment is not attached.
                Toast.makeText(
                    target.requireContext(),
                    argument.message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            23 -> {
                target as ChatFragment
                // Clears the isLoading flag asynchronously through apply, then refreshes the
                // argument's list and turns the send button back on.
                target.preferences.edit().putBoolean("isLoading", false).apply()
                argument as RecyclerView
                Random().nextLong()

                val adapter = argument.adapter
                adapter?.notifyDataSetChanged()

                // Re-enable UI
                target.sendMsgBtn.isClickable = true
                target.sendMsgBtn.isEnabled = true
            }

            24 -> {
                target as SavedChatFragment
                argument as IOException

                Toast.makeText(
                    target.requireContext(),
                    argument.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
            25 -> {
                target as SavedChatFragment
                argument as String
                val uid:Long = Random().nextLong()

                // Unlike code 21, the chat id comes from target.chat and the model from
                // target.model instead of a fixed string.
                val userMessage = Messages(uid, target.chat.id, argument, null, null, null, null, false,  target.model)

                // The list gets a second Messages built from the same uid, chat id and text, so it
                // matches userMessage field by field.
                target.messages.add(Messages(uid, target.chat.id, userMessage.text, null, null, null, null, false,  target.model))
                target.dbHelper.saveMessage(target.chat.id, userMessage.text, null, null, null, null,false,  target.model)

                val adapter = target.recycler.adapter
                adapter?.notifyDataSetChanged()
                // The send button is turned back on right after the save; no loading flag is
                // cleared in this branch.
                target.sendSavedBtn.isClickable = true
                target.sendSavedBtn.isEnabled = true
            }

            26 -> {
                target as ListenableFuture<ProcessCameraProvider>
                argument as CameraFragment
                /* Connect the preview to our PreviewView via its SurfaceProvider */
                val provider: ProcessCameraProvider = target.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(argument.previewView.getSurfaceProvider())

                /* Use the camera that is facing the back of the device(default) */
                val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Everything bound earlier is released first, so each run starts with no bound
                    // use cases.
                    provider.unbindAll()
                    val imageAnalysis = ImageAnalysis.Builder().build()

                    // Frames are analyzed on the fragment's cameraExecutor through the wrapped
                    // callback built with the fragment.
                    imageAnalysis.setAnalyzer(argument.cameraExecutor,
                        AnalyzerWrapper(ImageAnalyzerCallback(11, argument)))
                    // Preview and analysis are bound to the back camera under the fragment as
                    // lifecycle owner, so CameraX starts and stops them with it.
                    provider.bindToLifecycle(argument, cameraSelector, preview, imageAnalysis)
                } catch (e: java.lang.Exception) {
                    // A binding failure is only logged; the preview then stays unbound.
                    Log.e("TextDetection", "Use case binding failed", e)
                }
            }

            else -> {
                target as JobInfoSchedulerService
                argument as JobParameters
                // Passing false to jobFinished tells JobScheduler not to reschedule the job.
                target.jobFinished(argument, false)
            }
        }
    }
}

/** The merged CameraX lambdas read private fields of the served classes they ran inside. */
private fun Any.fieldOf(name: String): java.lang.reflect.Field {
    // The search starts at the runtime class and climbs superclasses, so a field declared in a
    // parent is found and a same-named field in a subclass wins.
    var type: Class<*>? = javaClass
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it }
        type = type.superclass
    }
    // Reached once the superclass chain ends with no field of that name.
    throw NoSuchFieldException(name)
}

/**
 * Reads the field's current value on this receiver; a primitive comes back boxed, as
 * mInputSurfaceCount does before being cast to Int.
 */
private fun Any.field(name: String): Any? = fieldOf(name).get(this)

/**
 * Writes the field on this receiver; set throws IllegalArgumentException if value does not fit the
 * field's type.
 */
private fun Any.setField(name: String, value: Any?) = fieldOf(name).set(this, value)
