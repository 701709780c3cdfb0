package libraries.process

import java.io.Closeable
import java.io.InputStream

/**
 * Runs OS processes, at most [maxProcesses] at a time.
 */
interface Processes : Closeable {
    /**
     * At most this many of the processes started here run at once. Being Closeable, the instance
     * is closed once no further processes are to be started through it.
     */
    val maxProcesses: Int

    /**
     * Starts the process; the result holds its exit code, its stderr and, when [readStdout] is
     * set, its stdout. Null timeouts mean no limit.
     */
    fun startAsync(
        args: List<String>,
        cancelTimeout: Long?,
        idleTimeout: Long?,
        readStdout: Boolean,
        environmentPatch: Map<String, String>,
        redirectErrorStream: Boolean
    ): DeferredProcessResult

    /**
     * Starts the process and hands its stdout to [stdoutReader] on the calling thread, returning
     * once the reader is done.
     */
    fun readStdoutBlocking(
        args: List<String>,
        cancelTimeout: Long?,
        idleTimeout: Long?,
        environmentPatch: Map<String, String>,
        redirectErrorStream: Boolean,
        stdoutReader: (InputStream) -> Unit
    ): DeferredProcessResult
}
