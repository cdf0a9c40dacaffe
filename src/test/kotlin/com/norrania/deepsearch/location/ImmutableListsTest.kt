package com.norrania.deepsearch.location

import app.location.ImmutableListIterator
import app.location.ImmutableSubList
import com.google.android.gms.internal.location.zzbs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

/** The immutable list helpers of the location pieces. */
class ImmutableListsTest {
    @Test
    fun immutableListHelpersGiveViewsOfTheSharedArray() {
        val list = zzbs<String>("a", "b", "c", "d", "e")
        val middle = list.subList(1, 4) as ImmutableSubList<String>
        assertEquals(listOf("b", "c", "d"), middle)
        assertSame(list.b(), middle.b())
        assertEquals(listOf(1, 4, true), listOf(middle.g(), middle.i(), middle.k()))
        // A view of a view goes back to the first list with shifted bounds.
        val inner = middle.subList(1, 3) as ImmutableSubList<String>
        assertEquals(listOf("c", "d"), inner)
        assertSame(list, inner.parent)
        assertEquals(2, inner.g())
        assertThrows(IndexOutOfBoundsException::class.java) { middle[3] }
        assertThrows(IndexOutOfBoundsException::class.java) { middle.subList(2, 4) }

        val iterator = list.listIterator(2) as ImmutableListIterator<String>
        assertEquals(listOf("c", "d"), listOf(iterator.next(), iterator.next()))
        assertEquals(listOf("d", 2), listOf(iterator.previous(), iterator.previousIndex()))
        assertThrows(NoSuchElementException::class.java) { list.listIterator(5).next() }
        assertThrows(NoSuchElementException::class.java) { list.listIterator(0).previous() }
        assertThrows(IndexOutOfBoundsException::class.java) { list.listIterator(6) }
    }
}
