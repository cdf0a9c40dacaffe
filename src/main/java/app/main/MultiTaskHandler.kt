/*
 * A single class implements eight callback interfaces. The untyped target and argument are cast by
 * each method to the types it needs, and mode chooses the branch where one method serves several
 * callers. The methods share no state. They load a batch of stored events with their metadata,
 * start a JPEG snapshot or renderer init through reflection, build a version entry or trace a
 * component request, delete events or record drops, and launch an in-app review. A wrong pairing
 * of target, argument and mode fails with ClassCastException at the cast, not at construction.
 */
package app.main

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import androidx.camera.camera2.internal.u
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.dispatch.RendererInitTask
import app.platform.adapters.ServiceAdapter
import ads.adapter.LibraryVersion
import components.ComponentContainer as DependencyContainer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.renlarix.sdk.AdController
import com.renlarix.sdk.fullscreen.BaseContentController
import components.ComponentSpec
import components.RequestHandler
import com.google.common.util.concurrent.ListenableFuture
import metrics.DropReason
import persistence.EventStore
import persistence.Metadata
import persistence.PersistedEvent
import persistence.StoreFunction
import provider.EventContext
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import sync.CriticalSection
import transport.Priority
import upload.Uploader

/**
 * Callback shared by several call sites; [mode] selects the behaviour where
 * one interface method serves more than one of them.
 */
class MultiTaskHandler(val target: Any, val mode: Int, val argument: Any) : OnCompleteListener<ReviewInfo>, CallbackToFutureAdapter.Resolver<Void?>, AsyncFunction<Void?, Void?>, AdController.FullscreenAdBridge, Config.OptionMatcher, CriticalSection<Any?>, RequestHandler, StoreFunction<SQLiteDatabase, Any> {
	
	/**
	 * Fixes mode 2 for the processor and dynamic-range pair that attachCompleter casts to.
	 */
	constructor(target: DualSurfaceProcessor, argument: DynamicRange) : this(target, 2, argument)
	
	/**
	 * Fills one batch of up to config.loadBatchSize events for a backend. It starts with the
	 * context's own priority, tops up from the other priorities, then attaches each event's stored
	 * metadata.
	 */
	override fun apply(input: SQLiteDatabase): Any {
		val database = input
		val store = target as EventStore
		val config = store.config
		val argument = this.argument as EventContext
		val list2 = store.loadEvents(database, argument, config.loadBatchSize)
		// Other priorities are visited in enum order, and the one already loaded above is skipped.
		for (priority in Priority.values()) {
			if (priority == argument.priority) continue
			val size = list2.size
			// This is the room left in the batch. For example, a batch size of 200 with 150 events
			// loaded leaves 50, the most the next priority may add. At 0 or below the loop stops.
			val i1 = config.loadBatchSize - size
			if (i1 <= 0) break
			val componentA = argument.backendName ?: throw NullPointerException("Null backendName")
			val componentB = argument.details
			list2.addAll(store.loadEvents(database, EventContext(componentA, componentB, priority), i1))
		}
		val map = HashMap<Long, MutableSet<Metadata>>()
		val builder = StringBuilder()
		// Builds an IN list from the loaded ids, so ids 3, 7 and 9 give event_id IN (3,7,9). The
		// comma is left off after the last id.
		builder.append("event_id IN (")
		for (i1 in list2.indices) {
			builder.append((list2[i1] as PersistedEvent).id)
			if (i1 < list2.size - 1) builder.append(',')
		}
		builder.append(')')
		// One query fetches metadata rows for the whole batch rather than one query per event.
		val cursorA = database.query("event_metadata", arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null)
		try {
			while (cursorA.moveToNext()) {
				val eventId: Long = cursorA.getLong(0)
				// Groups rows by event id, creating the set for an id when its first row is read.
				val set2 = map.get(eventId) ?: run {
					val hashSet = HashSet<Metadata>()
					map.put(eventId, hashSet)
					hashSet
				}
				val name = cursorA.getString(1)
				val value = cursorA.getString(2)
				set2.add(Metadata(name, value))
			}
		} finally {
			// Closed in finally so the cursor is released even if reading a row throws.
			cursorA.close()
		}
		val listIterator = list2.listIterator()
		while (listIterator.hasNext()) {
			val event = listIterator.next() as PersistedEvent
			// Events with no metadata rows stay in the list unchanged.
			if (!map.containsKey(event.id)) continue
			val eventBuilder = event.event.toBuilder()
			val id = event.id
			val set = map.getValue(id)
			val iter = set.iterator()
			while (iter.hasNext()) {
				val metadata: Metadata = iter.next()
				eventBuilder.addMetadata(metadata.name, metadata.value)
			}
			val payload = eventBuilder.build()
			// Replaces the element in place through the iterator. This keeps the batch order while
			// swapping in the rebuilt event with the same id and context.
			listIterator.set(PersistedEvent(id, event.context, payload))
		}
		return list2
	}
	
	/**
	 * Reads JPEG quality and rotation from the first capture config in the list, then asks the
	 * stream-sharing control for a snapshot with those two values.
	 */
	override fun apply(input: Void?): ListenableFuture<Void?> {
		val virtualCameraControl = target as VirtualCameraControl
		val list = argument as java.util.ArrayList<*>
		val options = (list.get(0) as CaptureConfig).implementationOptions
		// retrieveOption throws IllegalArgumentException when the option is absent, so quality
		// falls back to 100 and rotation to 0.
		val obj: Any? = try {
			options.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY)
		} catch (e: IllegalArgumentException) {
			100
		}
		val intValue = obj as Int
		val options2 = (list.get(0) as CaptureConfig).implementationOptions
		val obj2: Any? = try {
			options2.retrieveOption(CaptureConfig.OPTION_ROTATION)
		} catch (e: IllegalArgumentException) {
			0
		}
		val intValue2 = obj2 as Int
		// The stream-sharing control is private in the served CameraX, so it is read reflectively.
		val x = VirtualCameraControl::class.java.getDeclaredField("mStreamSharingControl").apply { isAccessible = true }.get(virtualCameraControl)
		// A null control yields a failed future rather than a thrown exception, so the caller
		// learns of it through the returned future.
		return if (x != null) {
			x.javaClass.getMethod("jpegSnapshot", Int::class.java, Int::class.java).apply { isAccessible = true }.invoke(x, intValue, intValue2) as ListenableFuture<Void?>
		} else {
			Futures.immediateFailedFuture(java.lang.Exception("Failed to take picture: pipeline is not ready."))
		}
	}
	
	/**
	 * Runs the renderer init task through the processor's executeSafely and hands it the completer
	 * so it can resolve the future. The returned string only labels the future for debugging.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
		val target: DualSurfaceProcessor = this.target as DualSurfaceProcessor
		val cameraEffect: DynamicRange = argument as DynamicRange
		DualSurfaceProcessor::class.java.getDeclaredMethod("executeSafely", Runnable::class.java, Runnable::class.java)
			.apply { isAccessible = true }.invoke(target, RendererInitTask(target, cameraEffect, completer), u(1))
		return "Init GlRenderer"
	}
	
	/**
	 * Mode 6 builds a version entry whose value is chosen by the adapter's own mode. Every other
	 * mode forwards to the component's handler.
	 */
	override fun handleRequest(container: DependencyContainer): Any? {
		when (mode) {
			6 -> {
				val context = container.get(Context::class.java) as Context
				val id = target as String
				val p1 = argument as ServiceAdapter
				val s = when (p1.mode) {
					// Adapter mode 2 gives targetSdkVersion and mode 3 gives minSdkVersion as
					// decimal text, so 34 becomes "34". Without applicationInfo the value is an
					// empty string.
					2 ->
						context.applicationInfo?.targetSdkVersion?.toString() ?: ""
					3 ->
						context.applicationInfo?.minSdkVersion?.toString() ?: ""
					// Features are checked in a fixed order, so a device reporting both television
					// and watch yields "tv". A device with none of them yields an empty string.
					4 ->
						if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
							"tv"
						} else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
							"watch"
						} else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
							"auto"
						} else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
							"embedded"
						} else {
							""
						}
					else -> {
						// With no recorded installer the value is the empty string.
						val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
						if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
					}
				}
				return LibraryVersion(id, s)
			}
			else -> {
				val name = target as String
				val component = argument as ComponentSpec
				try {
					// Each request runs inside a trace section named after the component.
					// endSection in finally keeps begin and end paired even when the handler
					// throws.
					Trace.beginSection(name)
					return component.handler.handleRequest(container)
				} finally {
					Trace.endSection()
				}
			}
		}
	}
	
	override fun execute(): Any? {
		when (mode) {
			8 -> {
				val store = (target as Uploader).eventStore as EventStore
				val list2 = argument as Iterable<*>
				// The DELETE is skipped when there are no ids, so an empty IN list never reaches
				// SQL.
				if (list2.iterator().hasNext()) store.getDb().compileStatement("DELETE FROM events WHERE _id in ${EventStore.toIdList(list2)}").execute()
				return null
			}
			else -> {
				val target = (this.target as Uploader)
				val map = (argument as HashMap<String, Int>)
				// Each entry pairs a key with a count, and that count is recorded as dropped
				// events for the key.
				for (entry in map.entries) {
					(target.metricsStore as EventStore).recordDroppedEvent(entry.value.toLong(), DropReason.INVALID_PAYLOD, entry.key)
				}
				return null
			}
		}
	}
	
	override fun onAdClosed() {
		BaseContentController.a(target as BaseContentController, argument as BaseContentController.ContentListener)
	}
	
	/**
	 * Accepts every option offered.
	 */
	override fun onOptionMatched(option: Config.Option<*>): Boolean {
		return true
	}
	
	/**
	 * Mode 0 serves RatingDialog and ignores failure. Other modes serve ReviewDialog.
	 */
	override fun onComplete(task: Task<ReviewInfo>) {
		// Both branches launch the review flow only after a successful request, using the dialog's
		// activity as the host.
		when (mode) {
			0 -> {
				
				if (task.isSuccessful) {
					val completionStatus = task.result
					val t = target as ReviewManager
					val p = argument as RatingDialog
					t.launchReviewFlow(p.activity, completionStatus)
				}
			}
			else -> {
				if (task.isSuccessful) {
					val result = task.result
					val target = this.target as ReviewManager
					val argument = this.argument as ReviewDialog
					target.launchReviewFlow(argument.activity, result)
				} else {
					val result = task.exception
					val code = (result as ReviewException).errorCode
				}
			}
		}
	}
}
