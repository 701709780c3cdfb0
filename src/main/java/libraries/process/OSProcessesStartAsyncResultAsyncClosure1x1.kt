/*
 * Blocks until a started process finishes, then cleans up and builds its result.
 */
package libraries.process

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference

internal class OSProcessesStartAsyncResultAsyncClosure1x1(
    private val handler: ProcessHandle,
    private val cancelTask: ScheduledFuture<*>?,
    private val processes: OSProcesses,
    private val tempdir: File,
    private val stderr: ByteArrayOutputStream,
    private val readStdout: Boolean,
    private val stdout: OutputStream,
    private val processId: String,
    // var
    private val cancelReason: AtomicReference<String?>
) : () -> ProcessResult {

    override fun invoke(): ProcessResult {
        if (OSProcesses.logger.isDebugEnabled) {
            OSProcesses.logger.debug("Waiting for $processId. Queue size: ${processes.executor.queue.size}")
        }

        // The callback reads the current reason on each poll. Once a reason is set, it asks for
        // cancellation; otherwise it keeps waiting.
        handler.waitFor { cancelReason.get()?.let { Cancellation.cancel(it) } ?: Cancellation.doNotCancel }
        // The pending timer is cancelled without interrupting it, so it sets no reason once the
        // process has ended.
        cancelTask?.cancel(false)
        processes.deleteFolder(tempdir)

        // Stdout text is included only when readStdout is set; otherwise it is empty.
        return ProcessResult.create(
            handler.exitCode,
            stderr.toString(),
            if (readStdout) stdout.toString() else ""
        )
    }
}
