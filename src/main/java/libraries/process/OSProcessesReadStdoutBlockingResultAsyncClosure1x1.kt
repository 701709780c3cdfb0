/*
 * Waits for a started process, polling a shared cancel reason, and then stops the output switch,
 * drops the timeout timer, deletes the temporary folder and closes the pipe. It builds the result
 * from the exit code and the buffered bytes.
 */
package libraries.process

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PipedOutputStream
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference

internal class OSProcessesReadStdoutBlockingResultAsyncClosure1x1(
        private val handler: ProcessHandle,
        private val sws: AtomicReference<OSProcesses.SwitchableStream?>,
        private val cancelTask: ScheduledFuture<*>?,
        private val processes: OSProcesses,
        private val tempdir: File,
        private val pos: PipedOutputStream,
        private val baos: ByteArrayOutputStream,
        private val cancelReason: AtomicReference<String?>
): () -> ProcessResult {

    override fun invoke(): ProcessResult {
        // The callback asks for cancellation as soon as any reason has been recorded.
        handler.waitFor { cancelReason.get()?.let { Cancellation.cancel(it) } ?: Cancellation.doNotCancel }

        // stop forwarding output once the process has finished
        (sws.get() ?: throw UninitializedPropertyAccessException("lateinit property sws has not been initialized")).switch()

        // False means the timer thread is not interrupted if the timer is already running.
        cancelTask?.cancel(false)

        processes.deleteFolder(tempdir)

        // Closing ends the stream for any connected PipedInputStream reader.
        pos.close()

        return ProcessResult.create(handler.exitCode, baos.toString(), null)
    }
}
