package com.norrania.deepsearch.libs

import app.collections.IndexedValue
import app.collections.IteratorAdapter
import app.coroutine.BlockCoroutine
import app.coroutine.ContextBlockCoroutine
import app.handler.ConfigurableHandler
import app.misc.MultiRoleHelper
import filewalk.BottomUpWalkNode
import filewalk.ExposedByteStream
import filewalk.TopDownWalkNode
import filewalk.TraversalSequence
import filewalk.WalkIterator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import reflect.SuppressedMethodFinder
import sequences.DropSequence
import java.io.File
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The Kotlin stdlib pieces (iterators, coroutine starters, file walks, sequences, reflection) and Gson's object constructors. */
class KotlinInternalsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private class Completion : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    @Test
    fun piecesGiveTheirResultsOnInput() {
        assertEquals(listOf(IndexedValue(0, "a"), IndexedValue(1, "b")), IteratorAdapter(listOf("a", "b").iterator()).asSequence().toList())
        assertEquals(listOf(3, 4), IteratorAdapter(DropSequence(sequenceOf(1, 2, 3, 4), 2)).asSequence().toList())

        val completion = Completion()
        BlockCoroutine(completion, completion, { receiver, _ -> "ran with ${receiver === completion}" }).resumeWith(Result.success(Unit))
        assertEquals("ran with true", completion.result!!.getOrNull())

        val dir = folder.newFolder("root")
        File(dir, "a.txt").writeText("a")
        File(dir, "sub").mkdir()
        File(dir, "sub/b.txt").writeText("b")
        val bottomUp = TraversalSequence(dir).map { (it as File).relativeTo(dir).path }.toList()
        assertEquals(listOf("a.txt", "sub/b.txt", "sub", ""), bottomUp)
        assertEquals(listOf(1, 2, 4, 8), TraversalSequence(2, { n: Int -> if (n < 8) n * 2 else null }, 1).toList())
        val byComma: (CharSequence, Int) -> Pair<Int, Int>? = { s, from -> s.indexOf(',', from).takeIf { it >= 0 }?.let { it to 1 } }
        assertEquals(listOf(0..0, 2..3, 5..4), TraversalSequence("a,bc,", byComma).toList())

        assertNotNull(SuppressedMethodFinder.addSuppressedMethod)
        val stream = ExposedByteStream(4).apply { write(byteArrayOf(5, 6)) }
        assertEquals(5, stream.buffer[0].toInt())
    }

    @Test
    fun walkNodesOrderADirectoryAgainstItsChildren() {
        val dir = folder.newFolder("d")
        File(dir, "x").writeText("x")
        val walker = WalkIterator(TraversalSequence(dir))
        val topDown = TopDownWalkNode(walker, dir)
        assertEquals(listOf(dir, File(dir, "x")), generateSequence { topDown.next() }.toList())
        val bottomUp = BottomUpWalkNode(walker, dir)
        assertEquals(listOf(File(dir, "x"), dir), generateSequence { bottomUp.next() }.toList())
        val empty = folder.newFolder("e")
        assertEquals(listOf(empty), generateSequence(TopDownWalkNode(walker, empty)::next).toList())
    }

    @Test
    fun coroutineStartersPassFailuresAndSuspensionsOn() {
        val completion = Completion()
        ContextBlockCoroutine(completion, EmptyCoroutineContext, { _, _ -> COROUTINE_SUSPENDED }, completion).also {
            it.resumeWith(Result.success(Unit))
            assertNull(completion.result)
            it.resumeWith(Result.success("later"))
        }
        assertEquals("later", completion.result!!.getOrNull())
        val failed = Completion()
        BlockCoroutine(failed, failed, { _, _ -> "never" }).resumeWith(Result.failure(IllegalStateException("boom")))
        assertTrue(failed.result!!.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun gsonConstructorsGiveFreshCollectionsOfTheirKind() {
        val set = MultiRoleHelper(11).construct()
        assertTrue(set is LinkedHashSet<*>)
        assertNotSame(set, MultiRoleHelper(11).construct())
        assertTrue(MultiRoleHelper(0).construct() is LinkedHashMap<*, *>)
        assertTrue(ConfigurableHandler(0).construct() is ConcurrentSkipListMap<*, *>)
    }
}
