package com.norrania.deepsearch.ads

import app.platform.adapters.ServiceAdapter
import ads.adapter.AdListenerAdapter
import ads.adapter.LibraryVersion
import ads.adapter.LibraryVersionSummary
import ads.loader.DependencyContainer
import android.app.Application
import android.content.Context
import app.main.MultiTaskHandler
import components.ComponentContainer
import components.ComponentSpec
import components.Dependency
import components.QualifiedKey
import components.RestrictedPublisher
import errors.CodedException
import events.Event
import events.Publisher
import inject.PendingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Firebase component container (kind 1) and the library versions joined into the user agent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentContainerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Events that reached the app-wide publisher. */
    private val published = ArrayList<Any?>()

    /** The app-wide container: every type it knows, as an instance, provider or set. */
    private val all = object : ComponentContainer {
        override fun get(cls: Class<*>): Any? = if (cls == Context::class.java) context
            else if (cls == Publisher::class.java) Publisher { published.add(it.payload) } else cls.simpleName
        override fun get(key: QualifiedKey<*>): Any? = get(key.type)
        override fun getProvider(cls: Class<*>): PendingResult = PendingResult { get(cls) }
        override fun getProvider(key: QualifiedKey<*>): PendingResult = getProvider(key.type)
        override fun setOf(key: QualifiedKey<*>): Set<*> = setOf(key.type.simpleName)
        override fun setOfProvider(key: QualifiedKey<*>): PendingResult = PendingResult { setOf(key) }
    }

    private fun component(vararg deps: Dependency, events: Set<Any> = emptySet()) =
        ComponentSpec("c", emptySet<Any>(), deps.toSet(), 0, 0, null, events)

    @Test
    fun libraryVersionComponentReadsItsDeclaredContextAndJoinsIntoTheUserAgent() {
        val container = DependencyContainer(component(Dependency(QualifiedKey.of(Context::class.java), 0, 0)), all)
        val target = MultiTaskHandler("android-target-sdk", 6, ServiceAdapter(2)).handleRequest(container) as LibraryVersion
        assertEquals("android-target-sdk", target.mLibraryName)
        assertEquals(context.applicationInfo.targetSdkVersion.toString(), target.mVersionName)
        val versions = linkedSetOf(LibraryVersion("fire-core", "21.0.0"), target, LibraryVersion("kotlin", "2.2.21"))
        assertEquals("fire-core/21.0.0 android-target-sdk/${target.mVersionName} kotlin/2.2.21",
            LibraryVersionSummary(versions, AdListenerAdapter(0)).mJoinedSummary)
        assertEquals("", LibraryVersionSummary.joinVersions(emptySet()))
    }

    @Test
    fun containerHandsOutOnlyWhatTheComponentDeclared() {
        val str = QualifiedKey.of(String::class.java)
        val num = QualifiedKey.of(Int::class.javaObjectType)
        val long = QualifiedKey.of(Long::class.javaObjectType)
        val dbl = QualifiedKey.of(Double::class.javaObjectType)
        val container = DependencyContainer(component(
            Dependency(str, 0, 0), Dependency(num, 0, 1), Dependency(long, 2, 0), Dependency(dbl, 2, 1),
            Dependency(QualifiedKey.of(Float::class.javaObjectType), 0, 2), events = setOf(String::class.java)), all)

        assertEquals("String", container.get(String::class.java))
        assertEquals("Integer", container.getProvider(Int::class.javaObjectType).get())
        assertEquals(setOf("Long"), container.setOf(long))
        assertEquals(setOf("Double"), container.setOfProvider(dbl).get())
        val publisher = container.get(Publisher::class.java) as RestrictedPublisher
        publisher.publish(Event(String::class.java, "changed"))
        assertEquals(listOf("changed"), published)
        assertThrows(CodedException::class.java) { publisher.publish(Event(Int::class.javaObjectType, 1)) }
        assertEquals(listOf("changed"), published)

        val undeclared = assertThrows(CodedException::class.java) { container.get(Int::class.javaObjectType) }
        assertEquals("Attempting to request an undeclared dependency class java.lang.Integer.", undeclared.message)
        assertEquals(3, undeclared.code)
        assertThrows(CodedException::class.java) { container.getProvider(str) }
        assertThrows(CodedException::class.java) { container.setOf(dbl) }
        assertThrows(CodedException::class.java) { container.setOfProvider(long) }
        // A deferred dependency is granted through no accessor.
        assertThrows(CodedException::class.java) { container.getProvider(Float::class.javaObjectType) }
    }
}
