package com.norrania.deepsearch.libs

import android.app.Application
import android.content.Context
import ads.adapter.LibraryVersion
import app.main.MultiTaskHandler
import app.dispatch.MultiTaskRunnable
import app.platform.adapters.ServiceAdapter
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Qualified
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentSpec
import components.QualifiedKey
import components.RequestHandler
import dispatch.ExecutorHolder
import executor.ExecutorProvider
import executors.SharedExecutor
import inject.PendingResult
import kotlinx.coroutines.runBlocking
import providers.SettableDeferred
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import versions.ItemPublisher
import versions.ItemRegistry
import java.util.concurrent.Executor

/** The Firebase component factories build what they declare from their container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val ran = mutableListOf<Qualified<*>>()

    private val container = object : ComponentContainer {
        override fun get(cls: Class<*>?): Any? = if (cls == Context::class.java) context else null
        override fun get(key: QualifiedKey<*>?): Any? = null
        override fun getProvider(cls: Class<*>?): PendingResult? = null
        override fun getProvider(key: QualifiedKey<*>?): PendingResult? = null
        override fun setOf(key: QualifiedKey<*>?): MutableSet<Any?> = mutableSetOf()
        override fun setOfProvider(key: QualifiedKey<*>?): PendingResult? = null
    }

    /** Firebase's container as the executor factories read it: each executor runs a task at once and notes its key. */
    private val executors = object : com.google.firebase.components.ComponentContainer {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getProvider(key: Qualified<T>): Provider<T> = Provider { Executor { ran.add(key); it.run() } as T }
        override fun <T> getDeferred(key: Qualified<T>): Deferred<T> = throw UnsupportedOperationException()
        override fun <T> setOfProvider(key: Qualified<T>): Provider<Set<T>> = throw UnsupportedOperationException()
    }

    @Test
    fun factoriesBuildTheirComponents() {
        val dispatcher = ExecutorProvider.lightweightExecutor.create(executors) as ExecutorHolder
        assertEquals(42, runBlocking { withContext(dispatcher) { 42 } })
        assertEquals(listOf(Qualified.qualified(Lightweight::class.java, Executor::class.java)), ran)

        val targetSdk = MultiTaskHandler("android-target-sdk", 6, ServiceAdapter(2)).handleRequest(container)
        assertEquals(LibraryVersion("android-target-sdk", context.applicationInfo.targetSdkVersion.toString()), targetSdk)
        assertEquals(LibraryVersion("device-form-factor", ""), MultiTaskHandler("device-form-factor", 6, ServiceAdapter(4)).handleRequest(container))

        val wrapped = ComponentSpec("c", setOf<Any>(), setOf<Any>(), 0, 0, RequestHandler { "built by ${it === container}" }, setOf<Any>())
        assertEquals("built by true", MultiTaskHandler("c", 7, wrapped).handleRequest(container))

        val versions = setOf(LibraryVersion("kotlin", "2.2"))
        val publisher = ServiceAdapter(0).create(registry.DependencyContainer { versions }) as ItemPublisher
        assertEquals(versions, publisher.items)
        assertSame(ItemRegistry.instance, publisher.registry)
        assertSame(publisher.registry, (ServiceAdapter(1).create(registry.DependencyContainer { versions }) as ItemPublisher).registry)
    }

    @Test
    fun executorFactoriesShareOneExecutorEach() {
        val none = registry.DependencyContainer { emptySet<Any>() }
        assertSame(ExecutorsRegistrar.a.get(), ServiceAdapter(8).create(none))
        assertSame(ServiceAdapter(9).create(none), ServiceAdapter(9).create(none))
        assertNotSame(ServiceAdapter(9).create(none), ServiceAdapter(10).create(none))
        assertSame(SharedExecutor.INSTANCE, ServiceAdapter(11).create(none))
        val registrar = ComponentRegistrar { listOf<Component<*>>() }
        assertEquals(emptyList<Any>(), ServiceAdapter(0).process(registrar))
    }

    @Test
    fun aDeferredDependencyTellsItsWaiterOnceAndIsProvidedOnce() {
        val deferred = SettableDeferred<Any?>()
        val told = mutableListOf<Any?>()
        deferred.handler = { value: results.PendingResult<Any?> -> told.add(value.get()) }
        MultiTaskRunnable(deferred, 3, results.PendingResult<Any?> { "ready" }).run()
        assertEquals(listOf<Any?>("ready"), told)
        assertNull(deferred.handler)
        assertThrows(IllegalStateException::class.java) { MultiTaskRunnable(deferred, 3, results.PendingResult<Any?> { "again" }).run() }

        val unwatched = SettableDeferred<Any?>()
        MultiTaskRunnable(unwatched, 3, results.PendingResult<Any?> { "kept" }).run()
        assertEquals("kept", (unwatched.delegate as results.PendingResult<*>).get())
    }
}
