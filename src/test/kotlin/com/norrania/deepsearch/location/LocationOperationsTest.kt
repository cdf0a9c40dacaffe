package com.norrania.deepsearch.location

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.os.RemoteException
import app.location.FlushLocationsOperation
import app.location.LocationOperation
import app.location.OperationCallback
import app.location.RemoveCallbackOperation
import app.location.LocationCallbackTransport
import app.location.RemoveListenerOperation
import app.location.RemovePendingIntentOperation
import app.location.RequestCallbackOperation
import app.location.RequestListenerOperation
import app.location.RequestLooperListenerOperation
import app.location.RequestPendingIntentOperation
import app.location.SetMockLocationOperation
import app.location.SetMockModeOperation
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.location.zzbc
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** The location operations, run on a connected location client. */
@RunWith(RobolectricTestRunner::class)
class LocationOperationsTest {
    private val client = zzaz().apply { service = zzam() }
    private val api = GoogleApiClient(client)

    private fun LocationOperation.result(millis: Long = 1000) = api.execute(this).await(millis, TimeUnit.MILLISECONDS)

    @Test
    fun eachOperationReachesItsServiceCallAndCompletesWithTheReportedStatus() {
        val reported = Status(CommonStatusCodes.DEVELOPER_ERROR)
        client.service.status = reported
        val request = LocationRequest()
        val listener = LocationListener {}
        val callback = object : LocationCallback() {}
        val intent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
        val location = Location("gps")

        val results = listOf(
            RequestListenerOperation(api, request, listener), RequestLooperListenerOperation(api, request, listener, Looper.getMainLooper()),
            RequestCallbackOperation(api, request, callback, null), RequestPendingIntentOperation(api, request, intent),
            RemoveListenerOperation(api, listener), RemoveCallbackOperation(api, callback), RemovePendingIntentOperation(api, intent),
            FlushLocationsOperation(api), SetMockModeOperation(api, true), SetMockLocationOperation(api, location),
        ).map { it.result() }
        // Mock mode and mock location report success at once; the others complete with what the service reports.
        assertEquals(List(8) { reported } + Status.RESULT_SUCCESS + Status.RESULT_SUCCESS, results)

        val calls = client.service.calls
        val updates = calls.take(7).map { it as zzbc }
        assertEquals(listOf(1, 1, 1, 1, 2, 2, 2), updates.map { it.operation })
        assertEquals(listOf(request, request, request, request), updates.take(4).map { it.request.request })
        // Both listener requests share one transport, which the removal clears and sends back.
        assertSame(updates[0].listener, updates[1].listener)
        assertSame(updates[0].listener, updates[4].listener)
        assertSame(updates[2].callback, updates[5].callback)
        assertFalse((updates[5].callback as LocationCallbackTransport).listenerHolder.hasListener())
        assertEquals(listOf(intent, intent), listOf(updates[3].intent, updates[6].intent))
        assertTrue(client.f.d.isEmpty() && client.f.f.isEmpty())
        assertTrue(calls[7] is OperationCallback)
        assertEquals(listOf(true, location), calls.drop(8))
        assertTrue(client.f.c)
    }

    @Test
    fun failuresStopBeforeTheServiceOrBecomeTheResult() {
        // Not connected: nothing is sent and mock mode stays off.
        val service = client.service
        client.service = null
        assertThrows(IllegalStateException::class.java) { api.execute(SetMockModeOperation(api, true)) }
        // The service fails: its failure is the result, and mock mode still stays off.
        client.service = service
        service.failure = RemoteException("service died")
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, (SetMockModeOperation(api, true).result() as Status).statusCode)
        assertFalse(client.f.c)
        // Removing a listener that was never requested tells the service nothing, so the result only times out.
        service.failure = null
        assertEquals(Status.RESULT_TIMEOUT, RemoveListenerOperation(api, LocationListener {}).result(50))
        assertTrue(service.calls.isEmpty())
    }
}
