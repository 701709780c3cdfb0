package libraries.process

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Starts processes whose output is read without blocking threads. Closing the group kills every
 * process still running in it.
 */
class ProcessGroup(val name: String) : Closeable {

    /**
     * The cause the processes of a closed group are cancelled with.
     */
    class ProcessGroupTerminationException(groupName: String) : CancellationException("Process group $groupName is terminated")

    /**
     * SupervisorJob, so one failing coroutine does not cancel those of other processes.
     */
    private val job = SupervisorJob()
    /**
     * Stream reads block, so they run on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job + CoroutineName(name))
    private val counter = AtomicInteger(0)

    /**
     * Starts [args] in [workdir] (the current one when null) with [environmentPatch] added to the
     * inherited environment and an empty stdin. A process that writes nothing to stdout or stderr
     * for [idleTimeoutMs] is killed, and the reason added to its stderr.
     */
    fun startProcess(
        args: List<String>,
        workdir: File? = null,
        environmentPatch: Map<String, String> = emptyMap(),
        idleTimeoutMs: Long = Long.MAX_VALUE,
        stdout: ProcessStream = ProcessStream.Enabled(),
        stderr: ProcessStream = ProcessStream.Enabled()
    ): ProcessHandler {
        /**
         * Numbering starts at 0 within the group, e.g. "build-0".
         */
        val pid = ProcessId("$name-${counter.getAndIncrement()}")
        val startNano = System.nanoTime()
        val process = ProcessBuilder(args)
            .apply { if (workdir != null) directory(workdir) }
            .apply { environment().putAll(environmentPatch) }
            .start()
        /**
         * Stdin is closed at once, so a process that reads it sees end of input instead of
         * waiting.
         */
        process.outputStream.close()

        /**
         * Both readers share lastRead, so the idle timer measures silence on stdout and stderr
         * together.
         */
        val lastRead = AtomicLong(System.currentTimeMillis())
        val processCancelled = AtomicReference<String?>()
        val cancel = { reason: String ->
            // Only the first reason is kept; the process is killed once.
            if (processCancelled.compareAndSet(null, reason)) {
                process.killHierarchy()
            }
        }

        val stdoutReader = StreamToByteChannelReader(pid, "stdout", lastRead, stdout)
        val stderrReader = StreamToByteChannelReader(pid, "stderr", lastRead, stderr)
        val stdoutReadJob = scope.launch { stdoutReader.read(process) { it.inputStream } }
        val stderrReadJob = scope.launch { stderrReader.read(process) { it.errorStream } }
        /**
         * Sleeps exactly until the timeout could first expire, e.g. a 10000 ms timeout with output
         * 3000 ms ago sleeps 7000 ms. With the Long.MAX_VALUE default, it never fires.
         */
        val idleTimeoutJob = scope.launch {
            while (true) {
                val idleMs = System.currentTimeMillis() - lastRead.get()
                if (idleMs >= idleTimeoutMs) {
                    cancel("Process $pid doesn't produce any output for $idleTimeoutMs ms, it was terminated")
                    break
                }
                delay(idleTimeoutMs - idleMs)
            }
        }

        /**
         * Runs in the group scope, so closing the group also cancels the wait for the exit code.
         */
        val exitCodeDeferred = scope.async(
            block = ProcessGroupStartProcessExitCodeDeferredClosure(
                process, stderrReadJob, stdoutReadJob, processCancelled, stderr, stderrReader, pid,
                stdoutReader, idleTimeoutJob, startNano, this
            )
        )
        /**
         * The handler gets the same cancel, so a timeout from the caller and the idle timer kill
         * the process only once.
         */
        return ProcessHandler(pid, stdoutReader.target, stderrReader.target, exitCodeDeferred, cancel)
    }

    private suspend fun StreamToByteChannelReader.read(process: Process, streamGetter: (Process) -> InputStream) {
        try {
            readFully(process, streamGetter)
        } catch (e: IOException) {
            // Killing a process closes its streams, so what was left unread is lost.
            logger.debug { "Stopped reading $name: ${e.message}" }
        }
    }

    override fun close() {
        // Cancels every coroutine of every process in the group, with a cause that names the
        // group.
        job.cancel(ProcessGroupTerminationException(name))
    }
}
