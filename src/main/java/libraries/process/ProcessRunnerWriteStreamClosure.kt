package libraries.process

import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicLong

/**
 * Copies inputStream into the process stdin, counting bytes, and closes stdin at the end of
 * input so the process sees it; meant to run on its own thread.
 */
internal class ProcessRunnerWriteStreamClosure(private val inputStream: InputStream,
                                               private val streamName: String,
                                               private val outputStream: OutputStream,
                                               private val counter: AtomicLong,
                                               private val processRunner: ProcessRunner,
                                               private val process: Process) : () -> Unit {
    override fun invoke() {
        val myBuff = ByteArray(4096)
        try {
            // Interruption is checked only between chunks; a read already blocking is not stopped
            // by it.
            while (!Thread.currentThread().isInterrupted) {
                val read = inputStream.read(myBuff)
                // A negative count is end of input.
                if (read < 0) {
                    log.trace("$streamName eof")
                    break
                }
                outputStream.write(myBuff, 0, read)
                // Flushed per chunk, so the process gets the data without waiting for a buffer to
                // fill.
                outputStream.flush()
                // Counted only after a successful write, so the total is what the process was
                // given.
                counter.addAndGet(read.toLong())
            }
        } catch (e: InterruptedIOException) {
            //ok
        } catch (t: Throwable) {
            // A process that has exited no longer reads its stdin; only a live one is worth a warning.
            if (process.isAlive) {
                log.warn(t) { "Failed to write $streamName. ${t.message}" }
            }
        } finally {
            with(processRunner) {
                try {
                    // Closed on every path, including failures, so the process always sees end of
                    // input.
                    outputStream.close()
                } catch (t: Throwable) {
                    // The stream may already be closed by the process exiting; such a failure is
                    // only traced.
                    log.trace(t) { "Error. ${t.message}" }
                }
            }
        }
    }
}
