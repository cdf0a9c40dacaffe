package com.norrania.deepsearch.mlkit

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtp
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuq
import ml.text.options.LevelOptions
import ml.text.options.LineOptions
import ml.text.options.ParsedResult
import ml.text.options.RecognitionResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.ByteArrayOutputStream

/** The recognition messages build, parse and read back their values. */
class RecognitionMessagesTest {
    /** Protocol-buffer bytes of the given fields (number to Int, String or nested message bytes), as the recognizer sends. */
    private fun message(vararg fields: Pair<Int, Any>): ByteArray {
        val out = ByteArrayOutputStream()
        fun varint(value: Int) {
            var rest = value
            while (rest >= 0x80) { out.write(rest and 0x7F or 0x80); rest = rest ushr 7 }
            out.write(rest)
        }
        for ((number, value) in fields) {
            val bytes = if (value is String) value.toByteArray() else value as? ByteArray
            varint(number shl 3 or if (bytes == null) 0 else 2)
            if (bytes == null) varint(value as Int) else { varint(bytes.size); out.write(bytes) }
        }
        return out.toByteArray()
    }

    @Test
    fun messagesBuildParseAndReadBack() {
        // Built: a result whose confidence level is reset (presence bits 8 and 1, level 1 left at its default).
        val level = LevelOptions.newBuilder().build() as LevelOptions
        LevelOptions.resetLevel(level)
        val result = RecognitionResult.newBuilder().build() as RecognitionResult
        RecognitionResult.setConfidence(result, level)
        assertArrayEquals(byteArrayOf(8, 8, 0x32, 2, 8, 1), result.toByteArray())
        assertFalse(result.hasHint())
        assertEquals(0, result.count)

        // Parsed: two lines (label, words of confidence and text) under a count and a name.
        val word = message(2 to 87, 3 to "Hello")
        val line = message(2 to "greeting", 3 to word, 3 to message(3 to "world"))
        val bytes = message(2 to 2, 3 to "page 1", 4 to line, 4 to message(2 to "signature"))
        val parsed = ParsedResult.parseFrom(bytes, zbtp())
        assertEquals(2, parsed.count)
        assertEquals("page 1", parsed.name)
        assertEquals(2, parsed.items.size)
        assertArrayEquals(line, (parsed.items[0] as LineOptions).toByteArray())
        assertArrayEquals(bytes, parsed.toByteArray())

        // The empty result that the recognizer's handler hands back reads as the defaults; cut bytes do not parse.
        val empty = ParsedResult.parseFrom(ParsedResult.getDefaultInstance().toByteArray(), zbtp())
        assertEquals(listOf(0, "", 0), listOf(empty.count, empty.name, empty.items.size))
        assertThrows(zbuq::class.java) { ParsedResult.parseFrom(bytes.copyOf(bytes.size - 1), zbtp()) }
    }
}
