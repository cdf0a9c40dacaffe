// Stand-ins for Ktor's ByteReadChannel (s_2) and ByteBufferChannel (o_2, y = discard).
package io.ktor.utils.io

open class s_2

class o_2(private var available: Long) : s_2() {
    suspend fun y(max: Long): Long {
        val n = minOf(max, available)
        available -= n
        return n
    }
}
