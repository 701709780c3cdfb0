// Stand-in for the byte-channel library's write side: only the members the project calls.
package io.ktor.utils.io

interface ByteWriteChannel {
    /** Writes all [length] bytes of [src] from [offset], suspending while the channel is full. */
    suspend fun writeFully(src: ByteArray, offset: Int, length: Int)

    /**
     * Closes the channel: readers get what is left, then the end of input (or [cause], when given).
     * Returns false if it was already closed.
     */
    fun close(cause: Throwable?): Boolean
}

fun ByteWriteChannel.close(): Boolean = close(null)
