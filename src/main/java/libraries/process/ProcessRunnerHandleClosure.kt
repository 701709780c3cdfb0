/*
 * Supervises a started external process until it exits, is cancelled or goes silent, and exposes
 * its liveness, exit code and byte counters. The counters come from the AtomicLong paired with
 * each of three stream-pump futures. waitFor polls the process in short slices. On exit it waits
 * for the stdout and stderr pumps, cancels the stdin pump and logs a summary. On cancellation,
 * idleness or any exception it forcibly kills the process and cancels all three pumps; the
 * isClosed flag makes only the first waitFor call do any of this.
 */
package libraries.process

import java.io.IOException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min

import libraries.io.FileUtil

internal class ProcessRunnerHandleClosure(private val process: Process,
                                          private val myStdInThread: Pair<Future<*>, AtomicLong>,
                                          private val myStdOutThread: Pair<Future<*>, AtomicLong>,
                                          private val myStdErrThread: Pair<Future<*>, AtomicLong>,
                                          private val idleProcessWatcher: ProcessOutputWatcher,
                                          private val processId: String,
                                          private val argz: List<String>,
                                          private val stdErr: ProcessRunner.StreamAccumulator,
                                          private val processRunner: ProcessRunner,
                                          private val startNano: Long) : ProcessHandle {

    override val isAlive: Boolean
        get() = process.isAlive
    override val exitCode: Int
        get() = process.exitValue()
    override val stdInCounter: Long
        get() = myStdInThread.second.get()
    override val stdOutCounter: Long
        get() = myStdOutThread.second.get()
    override val stdErrCounter: Long
        get() = myStdErrThread.second.get()

    private val isClosed = AtomicBoolean(false)

    /**
     * The cancel callback is polled once per timed-out slice, so cancellation is noticed within
     * about one slice; a null callback means never cancel.
     */
    override fun waitFor(cancel: (() -> Cancellation)?) {
        // Later or concurrent calls return at once without waiting, even while the first call is
        // still waiting.
        if (!isClosed.compareAndSet(false, true)) {
            return
        }
        try {
            var step = 1
            while (true) {
                val timeout = idleProcessWatcher.idleTimeout
                // The slice is a third of the idle timeout capped at 100 ms: an idleTimeout of
                // 30000 gives 100 ms, one of 150 gives 50 ms.
                if (process.waitFor(min(100, timeout / 3), TimeUnit.MILLISECONDS)) {
                    with(processRunner) {
                        try {
                            // get() blocks until the stderr pump finishes, so all output is
                            // captured before the counters are logged; pump failures are only
                            // traced.
                            myStdErrThread.first.get()
                        } catch (t: Throwable) {
                            log.trace(t) {"Error. ${t.message}"}
                        }
                        try {
                            myStdOutThread.first.get()
                        } catch (t: Throwable) {
                            log.trace(t) {"Error. ${t.message}"}
                        }
                        try {
                            // The stdin pump is cancelled rather than awaited, because the exited
                            // process no longer reads its input.
                            myStdInThread.first.cancel(true)
                        } catch (t: Throwable) {
                            log.trace(t) {"Error. ${t.message}"}
                        }
                    }
                    // exitValue() is valid here because waitFor has just reported the process as
                    // finished.
                    if (exitCode == 0) {
                        log.debug("Process $processId(${argz.take(2)}) " +
                                "exited with code $exitCode. " +
                                "Transferred ${FileUtil.formatFileSize(stdInCounter)} to stdin, " +
                                "${FileUtil.formatFileSize(stdOutCounter)} from stdout, " +
                                "${FileUtil.formatFileSize(stdErrCounter)} from stderr. Took ${elapsedMs} ms")
                    } else {
                        // The accumulated stderr is decoded as UTF-8; whitespace-only output is
                        // reported as <empty>.
                        val stdErrContents = String(stdErr.buffer.toByteArray(), Charsets.UTF_8).trim()
                        log.warn("Process $processId(${argz.take(2)}) " +
                                "exited with error code $exitCode. " +
                                "Transferred ${FileUtil.formatFileSize(stdInCounter)} to stdin, " +
                                "${FileUtil.formatFileSize(stdOutCounter)} from stdout, " +
                                "${FileUtil.formatFileSize(stdErrCounter)} from stderr.\n" +
                                "stderr: ${if (stdErrContents.isEmpty()) "<empty>" else "\n$stdErrContents"}" +
                                ". Took $elapsedMs ms")
                    }
                    return
                } else {
                    // step starts at 1, so the idle check below first applies on the second
                    // timed-out slice (step 3); this gives the watcher one slice of grace.
                    step++
                    val c = cancel?.invoke() ?: Cancellation.doNotCancel
                    if (c.cancel) {
                        val message = "Process $processId(${argz.take(2)}) is cancelled (${c.reason})"
                        // The reason is appended to the captured stderr before the IOException, so
                        // anyone reading that output sees why the process ended.
                        stdErr.write("\n${message} and will be terminated\n".toByteArray(Charsets.UTF_8))
                        stdErr.flush()
                        throw IOException(message)
                    }
                    if (step > 2 && idleProcessWatcher.isIdle()) {
                        val message = "Process $processId(${argz.take(2)}) doesn't produce any output for ${idleProcessWatcher.idleTimeout}ms"
                        stdErr.write("\n${message}, it will be terminated\n".toByteArray(Charsets.UTF_8))
                        stdErr.flush()
                        throw IOException(message)
                    }
                }
            }
        } catch (ie: Throwable) {
            log.warn(ie) {"Process $processId(${argz.take(2)}) " +
                    "terminated by exception after $elapsedMs ms. ${ie.message}"}
            with(processRunner) {
                try {
                    // waitFor after destroyForcibly blocks until the process is actually gone
                    // before the pumps are cancelled.
                    process.destroyForcibly().waitFor()
                } catch (t: Throwable) {
                    log.trace(t) {"Error. ${t.message}"}
                }
                try {
                    myStdInThread.first.cancel(true)
                } catch (t: Throwable) {
                    log.trace(t) {"Error. ${t.message}"}
                }
                try {
                    myStdErrThread.first.cancel(true)
                } catch (t: Throwable) {
                    log.trace(t) {"Error. ${t.message}"}
                }
                try {
                    myStdOutThread.first.cancel(true)
                } catch (t: Throwable) {
                    log.trace(t) {"Error. ${t.message}"}
                }
            }
        }
    }

    /**
     * Converts nanoseconds since startNano to whole milliseconds: 2_500_000_000 ns gives 2500 ms.
     */
    private val elapsedMs
        get() = (System.nanoTime() - startNano) / 1_000_000L

}
