/*
 * Waits for external processes, gathers their output, and turns a nonzero exit code into an
 * exception. awaitAndCollectBytes drains stdout and stderr into in-memory buffers in two
 * coroutines while it waits for the exit code. The throwIfUnsuccessful variants then pass the exit
 * code and a chosen output excerpt to a caller-supplied throwing body, or to
 * NonZeroExitCodeException. The channel readers stop when readAvailable returns a negative count,
 * and they can cap how many bytes each stream stores.
 */
package libraries.process

import io.ktor.utils.io.ByteReadChannel

import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import libraries.klogging.KLoggers

internal val logger = KLoggers.logger(ProcessGroupSpecialInlinedLoggerClosure)

internal fun Process.killHierarchy() {
    // Forcibly kill all descendants first, then the process itself.
    toHandle().descendants().forEach { it.destroyForcibly() }
    destroyForcibly()
}

internal fun Process.destroyHierarchy() {
    // Unlike killHierarchy, this asks descendants and then the process itself to end with a normal
    // destroy rather than a forced one.
    toHandle().descendants().forEach { it.destroy() }
    destroy()
}

suspend fun ProcessHandler.throwIfUnsuccessful(cancelTimeoutMs: Long, body: (exitCode: Int, output: String) -> Nothing): ProcessResultWithBytes {
    return awaitAndCollectBytes(cancelTimeoutMs, true).throwIfUnsuccessful(body)
}

fun ProcessResultWithBytes.throwIfUnsuccessful(body: (exitCode: Int, output: String) -> Nothing): ProcessResultWithBytes {
    if (this.exitCode != 0) {
        // Prefers stderr when it is not blank, then the last 500 characters of stdout, then a
        // fixed text; for example, blank stderr and 2,000 characters of stdout give characters
        // 1,500 to 1,999.
        val output = stderrOutput.takeIf { it.isNotBlank() } ?: stdoutOutput.takeLast(500).takeIf { it.isNotBlank() } ?: "No output"
        body(this.exitCode!!, output)
    }
    return this
}

fun ProcessResultWithBytes.throwIfUnsuccessful(id: ProcessId): ProcessResultWithBytes {
    return throwIfUnsuccessful { exitCode, output -> throw NonZeroExitCodeException(id, exitCode, output) }
}

suspend fun ProcessHandler.throwIfUnsuccessful(cancelTimeoutMs: Long) = awaitAndCollectBytes(cancelTimeoutMs, true).throwIfUnsuccessful(id)

suspend fun ProcessHandler.awaitAndThrowIfUnsuccessful(cancelTimeoutMs: Long): Int {
    // Only a zero exit code is returned; any other code throws without any captured output.
    val exitCode = awaitOrCancel(cancelTimeoutMs)
    if (exitCode != 0) {
        throw NonZeroExitCodeException(id, exitCode)
    } else {
        return exitCode
    }
}

fun ByteReadChannel.asLinesFlow(lineMaxLength: Int = 5_000): Flow<String> = flow {
    while (true) {
        // A null line marks the end of the channel and ends the flow; each line is limited to
        // lineMaxLength.
        emit(readUTF8Line(lineMaxLength) ?: break)
    }
}

suspend fun ByteReadChannel.readFully(): ByteArray {
    val output = ByteArrayOutputStream()
    readToStream(output)
    return output.toByteArray()
}

suspend fun ByteReadChannel.readToStream(output: ByteArrayOutputStream) {
    val buffer = ByteArray(8 * 511)
    while (true) {
        val readBytes = readAvailable(buffer, 0, buffer.size)
        if (readBytes < 0) {
            break
        }
        output.write(buffer, 0, readBytes)
    }
}

suspend fun ByteReadChannel.readToStreamLimited(output: ByteArrayOutputStream, limitBytes: Int): Long {
    val buffer = ByteArray(8 * 511)
    var remainBytes = limitBytes
    var totalRead: Long = 0
    while (true) {
        val readBytes = readAvailable(buffer, 0, buffer.size)
        // Every chunk counts toward totalRead, so the returned value can exceed limitBytes.
        if (readBytes >= 0) {
            totalRead += readBytes
        } else {
            break
        }
        // Reading goes on after the cap so the channel is fully drained; with limit 5,000 and two
        // 4,088-byte chunks, 4,088 then 912 bytes are written and 8,176 is returned.
        if (remainBytes > 0) {
            val writeLength = minOf(remainBytes, readBytes)
            output.write(buffer, 0, writeLength)
            remainBytes -= writeLength
        }
    }

    return totalRead
}

suspend fun ByteReadChannel.readToStream(output: ByteArrayOutputStream, limitBytes: Int?) {
    if (limitBytes == null) readToStream(output) else readToStreamLimited(output, limitBytes)
}

suspend fun ProcessHandler.awaitAndCollectBytes(timeoutMs: Long, cancel: Boolean = true, perStreamLimitBytes: Int? = null): ProcessResultWithBytes {
    val stdoutStream = ByteArrayOutputStream()
    val stderrStream = ByteArrayOutputStream()
    // Both readers start before the wait so the two channels are read while the process runs;
    // errors other than cancellation or interruption are logged and swallowed, which keeps partial
    // output.
    val stdoutJob = GlobalScope.launch {
        try {
            stdoutBytes.readToStream(stdoutStream, perStreamLimitBytes)
        } catch (th: Throwable) {
            when (th) {
                is CancellationException,
                is InterruptedException,
                    -> throw th
                else -> logger.error(th)
            }
        }
    }
    val stderrJob = GlobalScope.launch {
        try {
            stderrBytes.readToStream(stderrStream, perStreamLimitBytes)
        } catch (th: Throwable) {
            when (th) {
                is CancellationException,
                is InterruptedException,
                    -> throw th
                else -> logger.error(th)
            }
        }
    }

    val exitCode = try {
        if (cancel) awaitOrCancel(timeoutMs) else await(timeoutMs)
    } finally {
        stdoutJob.join()
        stderrJob.join()
    }

    val stdoutBytes = stdoutStream.toByteArray()
    val stderrBytes = stderrStream.toByteArray()
    return ProcessResultWithBytes(exitCode, stdoutBytes, stderrBytes)
}
