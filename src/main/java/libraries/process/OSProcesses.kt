/*
 * Runs operating-system processes on a fixed pool of wait threads, each in its own temporary
 * directory, and returns their results as deferred values. Every call runs as a child of one
 * supervisor job on a dispatcher backed by the wait executor. Cancellation is cooperative: timers
 * and callers only write a reason into a shared AtomicReference that the waiting code reads.
 * readStdoutBlocking hands the live output to a caller-supplied reader and returns only once that
 * reader is done. The executors are created lazily on first use, and close tears them down.
 */
package libraries.process

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async

import libraries.io.DaemonThreadFactory
import libraries.io.FileUtil
import libraries.io.checkedStream
import libraries.klogging.KLogging
import libraries.klogging.MDC

import org.apache.commons.io.FileUtils

@Deprecated(message = "Use truly non-blocking ProcessGroup instead")
class OSProcesses(
        val name: String,
        override val maxProcesses: Int = 3,
        logEnv: Boolean = false
) : Processes, CoroutineScope {
    companion object: KLogging()

    /**
     * A supervisor job, so one failing process result does not cancel the others; close cancels it
     * to stop them all.
     */
    override val coroutineContext: CompletableJob = SupervisorJob()

    /**
     * Core and maximum size are both maxProcesses, with an unbounded queue, so with the default 3
     * a fourth concurrent call waits in the queue for a thread.
     */
    internal val executor: ThreadPoolExecutor
            by lazy { ThreadPoolExecutor(
                    maxProcesses, maxProcesses,
                    0L, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>(),
                    DaemonThreadFactory("$name-wait-threads")
            ) }


    internal val cancellationScheduler by lazy {
        // removeOnCancelPolicy drops cancelled timers from the queue at once, instead of leaving
        // them queued until their delay elapses.
        ScheduledThreadPoolExecutor(1, DaemonThreadFactory("$name-cancellation-tasks")).also { it.removeOnCancelPolicy = true }
    }

    /**
     * With the default maxProcesses of 3 this pool gets 3*2+1 = 7 threads.
     */
    internal val processRunner by lazy { ProcessRunner(maxProcesses*2+1, DaemonThreadFactory("$name-io-threads"), logEnv) }

    private val processRunDispatcher: ExecutorCoroutineDispatcher by lazy { executor.asCoroutineDispatcher() }

    private val counter = AtomicInteger(0)


    override fun startAsync(
            args: List<String>,
            cancelTimeout: Long?,
            idleTimeout: Long?,
            readStdout: Boolean,
            environmentPatch: Map<String, String>,
            redirectErrorStream: Boolean
    ): DeferredProcessResult {
        val cancelReason = AtomicReference<String?>()
        // Captured on the calling thread, before the work moves to an executor thread.
        val mdc = MDC.copy()

        val resultAsync = async(processRunDispatcher + CoroutineName("process-wait")) {
            val processId = buildProcessId()

            // When readStdout is false the output is discarded; stderr is always buffered.
            val stdout = if (readStdout) ByteArrayOutputStream() else FileUtil.nullOutputStream()
            val stderr = ByteArrayOutputStream()

            val tempdir = createTempFolder("$processId-${UUID.randomUUID()}")

            // A null idleTimeout is passed on as Long.MAX_VALUE, and the process gets an empty
            // stdin.
            val handler = processRunner.executeProcess(
                    processId, tempdir, args, environmentPatch, idleTimeout ?: Long.MAX_VALUE,
                    FileUtil.nullInputStream(),
                    stdout.checkedStream(), stderr.checkedStream(),
                    redirectErrorStream)

            // The timer only records a reason and never touches the process itself; a null
            // cancelTimeout schedules nothing.
            val cancelTask = cancelTimeout?.let { timeout ->
                cancellationScheduler.schedule(
                        Runnable { cancelReason.set("Cancelled after $timeout ms timeout") },
                        timeout, TimeUnit.MILLISECONDS)
            }


            mdc.syncWrapped(OSProcessesStartAsyncResultAsyncClosure1x1(handler, cancelTask, this@OSProcesses, tempdir,
                    stderr, readStdout, stdout, processId, cancelReason))
        }

        return DeferredProcessResult(resultAsync, OSProcessesStartAsyncClosure(cancelReason))
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun readStdoutBlocking(
            args: List<String>,
            cancelTimeout: Long?,
            idleTimeout: Long?,
            environmentPatch: Map<String, String>,
            redirectErrorStream: Boolean,
            stdoutReader: (InputStream) -> Unit
    ): DeferredProcessResult {
        val cancelReason = AtomicReference<String?>()
        val mdc = MDC.copy()
        
        // These stay null until the async block publishes the pipe and the switch, and the latch
        // keeps the caller waiting for that.
        val pis = AtomicReference<PipedInputStream?>()
        val sws = AtomicReference<SwitchableStream?>()
        val latch = CountDownLatch(1)

        val resultAsync = async(processRunDispatcher + CoroutineName("process-wait-b"),
                block = OSProcessesReadStdoutBlockingResultAsyncClosure(pis, sws, this@OSProcesses, args,
                        environmentPatch, idleTimeout, redirectErrorStream, latch, cancelTimeout, mdc,
                        cancelReason))

        // wait until the process streams are set up, or until the wait block has finished early
        resultAsync.invokeOnCompletion { latch.countDown() }
        latch.await()
        // If the block completed without publishing the pipe, the latch was released by completion
        // and this throws.
        val stdoutInput = pis.get()
                ?: throw UninitializedPropertyAccessException("lateinit property pis has not been initialized")
        try {
            // The reader runs on the caller's thread, so this method returns only after it
            // finishes, while the result may still be pending.
            stdoutReader(stdoutInput) // block until the end of the stream
        } finally {
            (sws.get() ?: throw UninitializedPropertyAccessException("lateinit property sws has not been initialized")).switch()
            cancelReason.set("Canceled after the end of stdout read")
        }

        return DeferredProcessResult(resultAsync) { reason: String -> cancelReason.set(reason) }
    }

    override fun close() {
        // The runner is destroyed first, then the job is cancelled, and closing the dispatcher
        // shuts down the wait executor.
        processRunner.destroy()
        coroutineContext.cancel()
        processRunDispatcher.close()
        logger.info { "Closed Processes[$name]" }
    }

    internal fun createTempFolder(prefix: String): File =
            Files.createTempDirectory(prefix.sanitize())
                    .toFile().also {
                        // Registers the folder for deletion at JVM exit, as a fallback if
                        // deleteFolder is never reached.
                        FileUtils.forceDeleteOnExit(it)
                    }

    // Spaces become '_', other characters that are neither letters, digits nor '-' become '-', without repeats
    private fun String.sanitize(): String = fold("") { result, c ->
        if (!c.isLetterOrDigit() && c != '-') {
            // Example: "a b/c" becomes "a_b-c", because ' ' adds '_' and '/' adds '-'. Only
            // replacements are deduplicated, so a literal "--" stays.
            if (c == ' ') {
                if (result.endsWith("_")) result else result + "_"
            } else {
                if (result.endsWith("-")) result else result + "-"
            }
        } else result + c
    }

    /**
     * Any failure is swallowed, so cleanup never fails a process result.
     */
    internal fun deleteFolder(folder: File) = try { FileUtils.deleteDirectory(folder) } catch (e: Exception) {}

    /**
     * With name "build", successive calls give "build-0", "build-1", and so on.
     */
    internal fun buildProcessId(): String = "$name-${counter.getAndIncrement()}"

    // Forwards writes to the target until switched off
    internal class SwitchableStream(private val target: OutputStream): OutputStream() {
        private var enabled = true
        /**
         * Only the single-byte write is overridden, so OutputStream's default array writes pass
         * through here byte by byte and are gated too.
         */
        override fun write(b: Int) {
            if(enabled) target.write(b)
        }

        /**
         * There is no way back: once off, the stream stays off.
         */
        fun switch() { enabled = false }
    }
}
