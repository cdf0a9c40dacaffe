package com.norrania.deepsearch.libs

import app.net.BadResponseException
import app.net.DispatchFunction
import backend.ServiceHandler
import com.sun.net.httpserver.HttpServer
import dispatch.CompletedState
import dispatch.PendingContinuation
import engine.TimeoutSettings
import errors.ConnectTimeoutException
import http.HttpRequestBuilder
import http.HttpResponse
import http.RequestData
import http.RetryDelayContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import wrapped.WrappedException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The OkHttp engine callback resumes its continuation, and the Ktor header and retry roles. */
class HttpRolesTest {
    private fun failure(e: IOException, settings: TimeoutSettings? = TimeoutSettings(1500L, 2000L)): Throwable {
        val continuation = PendingContinuation()
        ServiceHandler(RequestData("http://127.0.0.1/x", settings), continuation).onFailure(OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/x").build()), e)
        return ((continuation.state as CompletedState).result as Result<*>).exceptionOrNull()!!
    }

    @Test
    fun callbacksResumeWithTheResponseOrTheMappedTimeout() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/ping"
            val continuation = object : PendingContinuation() {
                val done = CountDownLatch(1)
                override fun resumeWith(result: Any?) { super.resumeWith(result); done.countDown() }
            }
            OkHttpClient().newCall(Request.Builder().url(url).build()).enqueue(ServiceHandler(RequestData(url, null), continuation))
            assertTrue(continuation.done.await(10, TimeUnit.SECONDS))
            assertEquals(204, ((continuation.state as CompletedState).result as Response).code)
        } finally {
            server.stop(0)
        }

        val connect = failure(SocketTimeoutException("Connect timed out"))
        assertTrue(connect is ConnectTimeoutException)
        assertEquals("Connect timeout has expired [url=http://127.0.0.1/x, connect_timeout=1500 ms]", connect.message)
        assertEquals("Socket timeout has expired [url=http://127.0.0.1/x, socket_timeout=2000] ms", failure(SocketTimeoutException("Read timed out")).message)
        assertTrue(failure(SocketTimeoutException(), null).message!!.contains("socket_timeout=unknown"))
        val cause = IOException("reset")
        assertSame(cause, failure(WrappedException(cause)))
    }

    @Test
    fun aCompletedContinuationIsNotResumedAgain() {
        val continuation = PendingContinuation()
        continuation.resumeWith("first")
        ServiceHandler(RequestData("u", null), continuation).onFailure(OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build()), IOException())
        assertEquals("first", (continuation.state as CompletedState).result)
    }

    @Test
    fun headerAndRetryRolesWorkOnTheirInputs() {
        val sent = mutableListOf<String>()
        val sink: (String, String) -> Unit = { name, value -> sent.add("$name: $value") }
        DispatchFunction(2, sink).invoke("Accept", listOf("a", "b"))
        DispatchFunction(2, sink).invoke("Cookie", listOf("x=1", "y=2"))
        DispatchFunction(2, sink).invoke("Date", listOf("d1", "d2"))
        DispatchFunction(2, sink).invoke("Content-Length", listOf("3"))
        assertEquals(listOf("Accept: a,b", "Cookie: x=1; y=2", "Date: d1", "Date: d2"), sent)

        val builder = HttpRequestBuilder()
        DispatchFunction(0, builder).invoke("X", listOf("1"))
        DispatchFunction(1, builder.headers).invoke("X", listOf("2"))
        assertEquals(mapOf("X" to listOf("1", "2")), builder.headers.values)

        val delay: RetryDelayContext.(Int) -> Long = { attempt -> attempt * 1000L }
        assertEquals(5000L, DispatchFunction(3, delay).invoke(RetryDelayContext(HttpResponse(mapOf("Retry-After" to "5"))), 2))
        assertEquals(2000L, DispatchFunction(3, delay).invoke(RetryDelayContext(null), 2))

        val error = BadResponseException(HttpResponse(mapOf()), "oops")
        assertTrue(error.message!!.endsWith(". Text: \"oops\""))
        assertEquals(null, BadResponseException("m", 2).cause)
    }
}
