package com.norrania.deepsearch.libs

import app.glide.DataRewinderFactory
import app.buffer.BufferPools
import app.converter.ByteBufferConverter
import app.converter.HandlerRegistry
import app.converter.TypeConverterEntry
import com.bumptech.glide.load.data.DataRewinderRegistry
import core.ConverterContext
import core.TypeHandler
import holder.BufferHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import registry.HandlerEntry
import value.ConvertedValue
import java.nio.ByteBuffer

/** The Glide registries, rewinder factory and transcoders, and Ktor's buffer pool. */
class GlideBuffersTest {
    @Test
    fun registriesAndFactoriesGiveWhatTheyHold() {
        val rewinders = DataRewinderRegistry()
        rewinders.register(DataRewinderFactory(0))
        val buffer = ByteBuffer.wrap(byteArrayOf(1, 2, 3)).apply { get() }
        assertEquals(0, (rewinders.build(buffer).rewindAndGet() as ByteBuffer).position())
        val other = Any()
        assertSame(other, DataRewinderFactory(1).build(other).rewindAndGet())

        val transcoders = HandlerRegistry(1)
        transcoders.entries.add(TypeConverterEntry(ByteBuffer::class.java, ByteArray::class.java, ByteBufferConverter(1)))
        transcoders.entries.add(TypeConverterEntry(ByteBuffer::class.java, ByteArray::class.java, ByteBufferConverter.IDENTITY))
        transcoders.entries.add(TypeConverterEntry(String::class.java, ByteArray::class.java, ByteBufferConverter.IDENTITY))
        assertEquals(listOf(ByteArray::class.java), transcoders.findHandlers(ByteBuffer::class.java, ByteArray::class.java))
        assertEquals(listOf(CharSequence::class.java), transcoders.findHandlers(String::class.java, CharSequence::class.java))
        assertEquals(emptyList<Any>(), transcoders.findHandlers(Int::class.java, ByteArray::class.java))

        val gif = ConvertedValue { BufferHolder(ByteBuffer.wrap(byteArrayOf(9, 8, 7, 6), 1, 2)) }
        assertArrayEquals(byteArrayOf(9, 8, 7), ByteBufferConverter(1).transform(gif, ConverterContext()).get() as ByteArray)
        assertSame(gif, ByteBufferConverter.IDENTITY.transform(gif, ConverterContext()))

        val encoders = HandlerRegistry(0)
        val general = object : TypeHandler {}
        encoders.entries.add(HandlerEntry(CharSequence::class.java, general))
        encoders.entries.add(HandlerEntry(String::class.java, object : TypeHandler {}))
        assertSame(general, encoders.findHandler(String::class.java))
        assertNull(encoders.findHandler(Int::class.java))

        val first = BufferPools.SMALL_POOL.create() as ByteArray
        assertEquals(4096, first.size)
        assertNotSame(first, BufferPools.SMALL_POOL.create())
        assertEquals(128, BufferPools.SMALL_POOL.capacity)
    }
}
