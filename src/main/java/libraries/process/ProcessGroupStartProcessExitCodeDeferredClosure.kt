/*
 * Suspends until a started process exits, then waits for both output-reader jobs before returning
 * the exit code. If a cancellation reason was recorded in the shared reference, it is logged and
 * appended to the stderr channel. Process-group termination, coroutine cancellation or any other
 * failure kills the process hierarchy and rethrows; only the generic failure path also appends a
 * stack trace to stderr. On every path the finally block closes the process streams, cancels the
 * reader jobs and idle-timeout watchdog, and closes both readers.
 */
package libraries.process

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

// Waits for the process to exit and resolves to its exit code, releasing the readers and watchdog on any outcome.
internal class ProcessGroupStartProcessExitCodeDeferredClosure(
    private val process: Process,
    private val stderrReadJob: Job,
    private val stdoutReadJob: Job,
    private val processCancelled: AtomicReference<String?>,
    private val stderr: ProcessStream,
    private val stderrReader: StreamToByteChannelReader,
    private val pid: ProcessId,
    private val stdoutReader: StreamToByteChannelReader,
    private val idleTimeoutJob: Job,
    private val startNano: Long,
    private val processGroup: ProcessGroup
) : suspend (CoroutineScope) -> Int {

    /**
     * The outer try/finally keeps cleanup separate from exit-code handling, so cleanup still runs
     * after any catch block rethrows.
     */
    override suspend fun invoke(scope: CoroutineScope): Int = try {
        try {
            process.waitForSuspended()

            if (logger.isInfoEnabled) {
                logger.info("Process $pid finished in ${(System.nanoTime() - startNano) / 1_000_000} ms. Exit code ${process.exitValue()}. Still waiting for process stream readers...")
            }

            val exitCode = process.exitValue()
            // Both joins must finish before the exit code is returned, so the readers have
            // completed when the caller gets the result.
            stderrReadJob.join()
            stdoutReadJob.join()
            // A non-null reason means cancellation was requested elsewhere; it is reported, but
            // the real exit code is still returned.
            processCancelled.get()?.also { reason ->
                if (logger.isInfoEnabled) {
                    logger.info("Process $pid canceled. $reason")
                }

                if (stderr.enabled) {
                    val stderrCancellationReason = "\n\n$reason"
                    // The blank-line prefix separates the reason from earlier output; a write that
                    // misses the 500 ms limit is only logged, never thrown.
                    if (!stderrReader.writeWithTimeout(stderrCancellationReason.toByteArray(), 500)) {
                        if (logger.isWarnEnabled) {
                            logger.warn("Failed to write $pid cancellation reason to stderr channel after 500 ms timeout, probably the channel's buffer is full")
                        }
                    }
                }
            }

            if (logger.isInfoEnabled) {
                logger.info("Process $pid handling completed in ${(System.nanoTime() - startNano) / 1_000_000} ms. Exit code $exitCode. $stdoutReader. $stderrReader")
            }

            exitCode
        } catch (ex: ProcessGroup.ProcessGroupTerminationException) {
            if (logger.isTraceEnabled) {
                logger.trace("Process $pid cancelled with the ${processGroup.name} process group")
            }
            process.killHierarchy()
            throw ex
        } catch (ex: CancellationException) {
            if (logger.isWarnEnabled) {
                logger.warn("Process $pid cancelled with the exit code deferred result")
            }
            process.killHierarchy()
            throw ex
        } catch (t: Throwable) {
            if (logger.isErrorEnabled) {
                logger.error("Failed to complete process [$pid]: ${t.message}")
            }
            process.killHierarchy()
            if (stderr.enabled) {
                val stderrMessage = "\n\nFailed to complete process: ${t.stackTraceToString()}"
                // Failing to write within 300 ms is only logged; the original throwable is still
                // rethrown below.
                if (!stderrReader.writeWithTimeout(stderrMessage.toByteArray(), 300)) {
                    if (logger.isWarnEnabled) {
                        logger.warn("Failed to write $pid failed reason to stderr channel after 300 ms timeout, probably the channel's buffer is full")
                    }
                }
            }
            throw t
        }
    } finally {
        logger.catchAll("[$pid::stdout] close") { process.inputStream.close() }
        logger.catchAll("[$pid::stderr] close") { process.errorStream.close() }
        // Cancelling a completed job has no effect, so after successful joins this matters only on
        // failure paths where readers may still be running.
        stderrReadJob.cancel("Cancelling ${stderrReader.name} reader as the exit code coroutine has finished")
        stdoutReadJob.cancel("Cancelling ${stdoutReader.name} reader as the exit code coroutine has finished")
        // Cancelled so the watchdog stops once handling is over, whatever the outcome.
        idleTimeoutJob.cancel("Cancelling $pid idle timeout watchdog as the exit code coroutine has finished")
        stdoutReader.close()
        stderrReader.close()
    }
}
