package com.norrania.deepsearch.libs

import android.app.Application
import android.util.Base64
import app.main.MultiTaskHandler
import app.platform.adapters.ServiceAdapter
import backend.ComponentProvider
import backend.ServiceHandler
import com.google.android.datatransport.cct.CctBackendFactory
import eventstore.EventStoreConfig
import eventstore.SchemaManager
import eventstore.SqlEventStore
import events.BackendEvent
import metrics.DropReason
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import holder.ContextHolder
import jobs.JobDispatcher
import jobs.SchedulerConfig
import persistence.PersistedEvent
import provider.MatchProvider
import settings.ConfigSource
import provider.EventContext
import supply.InstanceSupplier
import transport.Priority
import upload.Uploader

/** The datatransport event-store roles over a real SQLite database, and the backend lookup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<SchemaManager>()

    @After
    fun closeDatabases() = opened.forEach { it.close() }

    private fun store(): SqlEventStore {
        val schema = SchemaManager(context, "events.db", 1).also { opened.add(it) }
        return ServiceHandler(object : ComponentProvider { override fun get() = schema }, 2,
            object : InstanceSupplier { override fun get() = context.packageName }).get() as SqlEventStore
    }

    private fun insertEvent(store: SqlEventStore, id: Long, contextId: Long, vararg metadata: Pair<String, String>) {
        store.getDb().execSQL("INSERT INTO events (_id, context_id, transport_name, timestamp_ms, uptime_ms, payload) VALUES (?, ?, 't', 1, 2, ?)",
            arrayOf(id, contextId, byteArrayOf(id.toByte())))
        for ((name, value) in metadata) store.getDb().execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", arrayOf(id, name, value))
    }

    @Test
    fun eventsAreStoredLoadedWithTheirMetadataAndDeleted() {
        val store = store()
        val db = store.getDb()
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (1, 'cct', 0, NULL)")
        insertEvent(store, 3, 1, "net" to "wifi")
        insertEvent(store, 7, 1)

        @Suppress("UNCHECKED_CAST")
        val loaded = MultiTaskHandler(store, 5, EventContext("cct", null, Priority.DEFAULT)).apply(db) as List<PersistedEvent>
        assertEquals(listOf(3L, 7L), loaded.map { it.id })
        assertEquals(mapOf("net" to "wifi"), loaded[0].event.metadata)
        assertEquals(emptyMap<String, String>(), loaded[1].event.metadata)

        MultiTaskHandler(Uploader(store, store), 8, loaded.map { it.id }).execute()
        db.rawQuery("SELECT COUNT(*) FROM events", null).use { it.moveToNext(); assertEquals(0, it.getInt(0)) }

        assertTrue(ServiceHandler(context).findBackend("cct") is CctBackendFactory)
        assertNull(ServiceHandler(context).findBackend("other"))
    }

    @Test
    fun otherPrioritiesFillTheBatchUpToItsSize() {
        val schema = SchemaManager(context, "batch.db", 1).also { opened.add(it) }
        val store = SqlEventStore(clock.EventClock(14), timing.UptimeClock(13), EventStoreConfig(3, 1000L), schema,
            object : InstanceSupplier { override fun get() = "p" })
        val db = store.getDb()
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (1, 'cct', 2, NULL), (2, 'cct', 0, NULL), (3, 'cct', 1, NULL)")
        insertEvent(store, 1, 1)
        insertEvent(store, 2, 2)
        insertEvent(store, 3, 2)
        insertEvent(store, 4, 3)

        @Suppress("UNCHECKED_CAST")
        val loaded = MultiTaskHandler(store, 5, EventContext("cct", null, Priority.HIGHEST)).apply(db) as List<PersistedEvent>
        assertEquals(listOf(1L, 2L, 3L), loaded.map { it.id })
        assertEquals(Priority.DEFAULT, loaded[1].context.priority)
    }

    @Test
    fun contextRowsMapToBackendEventsAndDropsAreCounted() {
        val store = store()
        val db = store.getDb()
        val extras = Base64.encodeToString(byteArrayOf(1, 2), Base64.DEFAULT)
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (1, 'cct', 1, NULL), (2, 'x', 2, ?)", arrayOf(extras))
        @Suppress("UNCHECKED_CAST")
        val contexts = db.rawQuery("SELECT _id, backend_name, priority, extras FROM transport_contexts ORDER BY _id", null)
            .use { ServiceAdapter(0).apply(it) } as List<BackendEvent>
        assertEquals(listOf("cct", "x"), contexts.map { it.backendName })
        assertEquals(listOf(Priority.VERY_LOW, Priority.HIGHEST), contexts.map { it.priority })
        assertNull(contexts[0].details)
        assertArrayEquals(byteArrayOf(1, 2), contexts[1].details)

        val counts = hashMapOf("log-a" to 2, "log-b" to 1)
        MultiTaskHandler(Uploader(store, store), 9, counts).execute()
        MultiTaskHandler(Uploader(store, store), 9, hashMapOf("log-a" to 3)).execute()
        val rows = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped ORDER BY log_source", null).use {
            generateSequence { if (it.moveToNext()) Triple(it.getString(0), it.getInt(1), it.getLong(2)) else null }.toList()
        }
        assertEquals(listOf(Triple("log-a", DropReason.INVALID_PAYLOD.number, 5L), Triple("log-b", DropReason.INVALID_PAYLOD.number, 1L)), rows)
    }

    @Test
    fun matchProviderBuildsTheWorkSchedulerAndWalksRegexMatches() {
        val store = store()
        val config = SchedulerConfig()
        val scheduler = MatchProvider(ContextHolder(context), object : InstanceSupplier { override fun get() = store }, ConfigSource { config }, 1).get() as JobDispatcher
        assertSame(store, scheduler.eventStore)
        assertSame(config, scheduler.config)

        val match = MatchProvider(Regex("o").toPattern().matcher("foo").apply { find() }, "foo")
        assertEquals(1..1, match.range)
        assertEquals(2..2, match.next()!!.range)
        assertNull(match.next()!!.next())
    }
}
