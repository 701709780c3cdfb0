package libraries.process

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.close
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import libraries.klogging.KLogging

/**
 * Copies a process's output stream into `target`, counting the bytes it passes on; the caller has
 * to call `close` to end the channel.
 */
class StreamToByteChannelReader(
    private val processId: ProcessId,
    private val streamName: String,
    private val lastRead: AtomicLong,
    private val streamSettings: ProcessStream
) : Closeable {

    companion object : KLogging()

    /**
     * Disabled streams are still read and their bytes dropped, so they get a fixed poll delay
     * instead of the configured one.
     */
    private val delayGenerator = when (streamSettings) {
        is ProcessStream.Enabled -> streamSettings.readStreamDelayGenerator
        is ProcessStream.Disabled -> DelayGenerator.constant100
    }

    /**
     * A disabled stream closes its channel at once, so readers see end of input right away.
     */
    val target = ByteChannel(true)
        .also {
            if (!streamSettings.enabled) {
                it.close()
            }
        }

    /**
     * Counts bytes written to `target`, not bytes read from the source, so it stays 0 for a
     * disabled stream.
     */
    var readBytes = 0
        private set

    val name get() = "$processId::$streamName"


    /**
     * Returns false if the timeout elapses before `writeBytes` finishes; `readBytes` grows only
     * when the write completes.
     */
    suspend fun writeWithTimeout(bytes: ByteArray, timeoutMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs) {
            writeBytes(bytes, bytes.size)
            true
        } ?: false

    override fun close() {
        target.close()
    }

    override fun toString(): String = buildString {
        append("$name ")
        if (streamSettings.enabled) {
            append("$readBytes bytes")
        } else {
            append("noop")
        }
    }

    /**
     * While the process lives, checks `available()` and sleeps on no data instead of blocking in
     * `read`. A read of -1 returns without the final drain, and `target` is left open.
     */
    suspend fun readFully(process: Process, streamGetter: (Process) -> InputStream) {
        val buffer = ByteArray(4088)
        val source = streamGetter(process)
        while (process.isAlive) {
            val nextDelay = delayGenerator.next()
            val available = source.available()
            if (available > 0) {
                // Caps the read at what is available, e.g. 10000 available reads at most 4088.
                when (val bytesRead = source.read(buffer, 0, min(available, buffer.size))) {
                    -1 -> return
                    0 -> delay(nextDelay)
                    else -> {
                        // Marks the last read time in the shared `lastRead` and restarts the delay
                        // sequence after real data.
                        lastRead.set(System.currentTimeMillis())
                        delayGenerator.reset()
                        if (streamSettings.enabled) {
                            writeBytes(buffer, bytesRead)
                        }
                    }
                }
            } else {
                delay(nextDelay)
            }
        }
        // drain what is left in the stream after the process exits
        do {
            val bytesRead = source.read(buffer, 0, buffer.size)
            if (bytesRead <= 0) break
            if (streamSettings.enabled) {
                writeBytes(buffer, bytesRead)
            }
        } while (bytesRead > 0)
    }

    private suspend fun writeBytes(buffer: ByteArray, read: Int) {
        if (logger.isTraceEnabled) {
            logger.trace("$processId::$streamName read $read bytes")
        }
        val start = System.currentTimeMillis()
        // Suspends while the channel has no room, so a slow consumer slows the reading; `elapsed`
        // measures that wait.
        target.writeFully(buffer, 0, read)
        readBytes += read
        val elapsed = System.currentTimeMillis() - start
        if (logger.isTraceEnabled) {
            logger.trace("$processId::$streamName transferred $read bytes to channel in $elapsed ms")
        }
    }

}
