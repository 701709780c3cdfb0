/*
 * Contract for a running process: liveness, exit code, waiting, and per-stream counters.
 */
package libraries.process

interface ProcessHandle {
    val isAlive: Boolean

    val exitCode: Int

    fun waitFor(cancel: (() -> Cancellation)? = null)

    val stdInCounter: Long

    val stdOutCounter: Long

    val stdErrCounter: Long
}
