package libraries.process

import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A process started by a [ProcessGroup]: its output as channels and its exit code. The output
 * must be read while the process runs, since a full channel holds the process back.
 */
class ProcessHandler(
    val id: ProcessId,
    val stdoutBytes: ByteReadChannel,
    val stderrBytes: ByteReadChannel,
    private val exitCode: Deferred<Int>,
    private val cancel: (reason: String) -> Unit
) {
    /**
     * The exit code, or null when the process still runs after [timeoutMs].
     */
    suspend fun await(timeoutMs: Long): Int? = withTimeoutOrNull(timeoutMs) { exitCode.await() }

    /**
     * The exit code; a process still running after [timeoutMs] is killed, and the reason is
     * added to its stderr.
     */
    suspend fun awaitOrCancel(timeoutMs: Long): Int =
        await(timeoutMs) ?: run {
            // If the idle timer has already killed the process, its reason is kept and this one is
            // dropped.
            cancel("Cancelled after $timeoutMs ms timeout")
            // The exit code still arrives after the kill; this waits without a further limit.
            exitCode.await()
        }
}
