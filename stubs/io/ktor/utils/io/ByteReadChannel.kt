// Stand-in for the byte-channel library's read side: only the members the project calls.
package io.ktor.utils.io

interface ByteReadChannel {
    /**
     * Reads up to [length] bytes into [dst], suspending until at least one byte is there.
     * Returns -1 once the channel is closed and drained.
     */
    suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int

    /**
     * Reads one line (ended by "\n" or "\r\n", the ending not included), or null at the end of input.
     * A line longer than [limit] characters fails.
     */
    suspend fun readUTF8Line(limit: Int = Int.MAX_VALUE): String?
}
