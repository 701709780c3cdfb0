/*
 * Copies one process stream into a CheckedOutputStream, adding each read to a shared counter and
 * reporting each read to the output watcher. While the process runs, it drains only what
 * available() reports, so reads never block, and flushes after each burst. Between bursts it waits
 * on the process with delays taken from a SleepSequence, restarting that sequence after data
 * arrives. After exit it drains the stream to end of file with blocking reads. If the destination
 * closes, the process gets 3 s to exit before being killed, and the input stream is closed on
 * every path.
 */
package libraries.process

import java.io.InputStream
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min

import libraries.io.CheckedOutputStream

internal class ProcessRunnerReadStreamClosure(private val inputStream: InputStream,
                                              private val streamName: String,
                                              private val processOutputWatcher: ProcessOutputWatcher,
                                              private val outputStream: CheckedOutputStream,
                                              private val counter: AtomicLong,
                                              private val process: Process,
                                              private val processRunner: ProcessRunner) : () -> Unit {
    override fun invoke() {
        val myBuff = ByteArray(4096)
        // next() supplies the wait used below and reset() is called after every burst of data.
        val sleepSequence = ProcessRunner.SleepSequence(*longArrayOf(0,  1, 5, 10, 67, 147, 333, 765))
        val gracefulShutdownTimeout = 3000L
        try {
            loop@while (!Thread.currentThread().isInterrupted) {
                var updated = false
                while(true) {
                    val available = inputStream.available()
                    if (available > 0) {
                        // The read is capped at the buffer size: with 10000 bytes available, 4096
                        // are read and the loop repeats.
                        val read = inputStream.read(myBuff, 0, min(available, myBuff.size))
                        if (read < 0) {
                            log.trace("$streamName eof")
                            break@loop
                        }
                        if (read != 0) {
                            updated = true
                            processOutputWatcher.onRead()
                            outputStream.write(myBuff, 0, read)
                            counter.set(counter.get() + read)
                            Thread.yield()
                            continue
                        }
                    }
                    // updated separates a burst that has just ended, which is flushed before
                    // polling again at once, from finding no data, which falls through to the
                    // timed wait.
                    if (updated) {
                        outputStream.flush()
                        sleepSequence.reset()
                        Thread.yield()
                        continue@loop
                    } else {
                        break
                    }
                }
                // The timed wait doubles as the poll sleep; true means the process has exited, so
                // control goes to the final drain.
                if (process.waitFor(sleepSequence.next(), TimeUnit.MILLISECONDS)) {
                    break
                }
                // A closed destination means nobody wants the data; closing the input stream lets
                // the process see its output pipe break.
                if (!outputStream.isOpen) {
                    with(processRunner) {
                        try {
                            inputStream.close()
                        } catch (t: Throwable) {
                            log.trace(t) { "Error. ${t.message}" }
                        }
                    }
                    if (!process.waitFor(gracefulShutdownTimeout, TimeUnit.MILLISECONDS)) {
                        // Throwing Error lands in the Throwable handler below, which forcibly
                        // kills the still-running process.
                        throw Error("$streamName is closed")
                    }
                    break
                }
            }
            // Data written just before exit can still sit in the pipe, so this reads with blocking
            // calls until read returns -1 or the thread is interrupted.
            if (outputStream.isOpen) {
                var read = 0
                while (!Thread.currentThread().isInterrupted && inputStream.read(myBuff, 0, myBuff.size)
                        .also { read = it } > 0) {
                    outputStream.write(myBuff, 0, read)
                    counter.set(counter.get() + read)
                    Thread.yield()
                }
                with(processRunner) {
                    try {
                        outputStream.flush()
                    } catch (t: Throwable) {
                        log.trace(t) { "Error. ${t.message}" }
                    }
                }
            }
        } catch (e: InterruptedException) {
            //ok
        } catch (e: InterruptedIOException) {
            //ok
        } catch (t: Throwable) {
            // Any other failure kills the process only if it is still alive.
            if (process.isAlive) {
                log.warn(t) {"Failed to complete IO in $streamName. ${t.message}. Process will be killed"}
                with(processRunner) {
                    try {
                        process.destroyForcibly()
                    } catch (t2: Throwable) {
                        log.trace(t2) {"Error. ${t2.message}"}
                    }
                }
            }
        } finally {
            with(processRunner) {
                try {
                    inputStream.close()
                } catch (t: Throwable) {
                    log.trace(t) { "Error. ${t.message}" }
                }
            }
        }
    }

}
