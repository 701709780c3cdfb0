// Stand-in for the byte-channel library's in-memory channel: a bounded buffer between one writer and one reader.
package io.ktor.utils.io

import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

interface ByteChannel : ByteReadChannel, ByteWriteChannel

/**
 * Written bytes are readable at once in this stand-in, which is what [autoFlush] = true asks for
 * (the only form the project uses).
 */
@Suppress("UNUSED_PARAMETER")
fun ByteChannel(autoFlush: Boolean = false): ByteChannel = BufferedByteChannel()

private class BufferedByteChannel : ByteChannel {
    private val lock = Any()
    private val buffer = ByteArray(CAPACITY)
    private var head = 0
    private var size = 0
    private var closed = false
    private var closeCause: Throwable? = null

    // Bumped on every change under the lock; a waiter that saw version v suspends until it moves.
    private val version = MutableStateFlow(0L)

    override suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        while (true) {
            val seen = synchronized(lock) {
                if (size > 0) return take(dst, offset, length)
                if (closed) {
                    closeCause?.let { throw it }
                    return -1
                }
                version.value
            }
            version.first { it != seen }
        }
    }

    override suspend fun readUTF8Line(limit: Int): String? {
        val line = ByteArrayOutputStream()
        var readAny = false
        while (true) {
            val seen = synchronized(lock) {
                while (size > 0) {
                    val b = buffer[head]
                    take(null, 0, 1)
                    readAny = true
                    if (b == '\n'.code.toByte()) return line.toLineString()
                    line.write(b.toInt())
                    if (line.size() > limit && line.toString(Charsets.UTF_8).trimEnd('\r').length > limit) {
                        throw IOException("Line is longer than limit $limit")
                    }
                }
                if (closed) {
                    closeCause?.let { throw it }
                    return if (readAny) line.toLineString() else null
                }
                version.value
            }
            version.first { it != seen }
        }
    }

    override suspend fun writeFully(src: ByteArray, offset: Int, length: Int) {
        var written = 0
        while (written < length) {
            val seen = synchronized(lock) {
                if (closed) throw IOException("The channel is closed for write", closeCause)
                while (size < CAPACITY && written < length) {
                    val tail = (head + size) % CAPACITY
                    val n = minOf(CAPACITY - size, CAPACITY - tail, length - written)
                    System.arraycopy(src, offset + written, buffer, tail, n)
                    size += n
                    written += n
                    version.value++
                }
                version.value
            }
            if (written < length) version.first { it != seen }
        }
    }

    override fun close(cause: Throwable?): Boolean = synchronized(lock) {
        if (closed) return false
        closed = true
        closeCause = cause
        version.value++
        true
    }

    /** Moves up to [length] buffered bytes into [dst] (or drops them when null); called under the lock. */
    private fun take(dst: ByteArray?, offset: Int, length: Int): Int {
        var taken = 0
        while (size > 0 && taken < length) {
            val n = minOf(size, CAPACITY - head, length - taken)
            if (dst != null) System.arraycopy(buffer, head, dst, offset + taken, n)
            head = (head + n) % CAPACITY
            size -= n
            taken += n
        }
        version.value++
        return taken
    }

    private fun ByteArrayOutputStream.toLineString(): String = toString(Charsets.UTF_8).removeSuffix("\r")

    companion object {
        const val CAPACITY = 4088
    }
}
