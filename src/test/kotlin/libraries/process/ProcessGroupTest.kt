/*
 * Runs real sh scripts through a ProcessGroup that is closed after each test. The tests check
 * split output streams, exit codes and the NonZeroExitCodeException path. They also check the idle
 * timeout that stops a silent process, for the group and for the blocking ProcessRunner alike. The
 * tests need sh on the PATH.
 */
package libraries.process

import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import libraries.io.DaemonThreadFactory
import libraries.io.FileUtil
import libraries.io.checkedStream
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ProcessGroupTest {
    /**
     * JUnit Jupiter creates a new instance for each test, so each test gets its own group, and
     * close releases it afterwards.
     */
    private val group = ProcessGroup("test")

    @AfterEach
    fun close() = group.close()

    /**
     * Defaults to no idle limit, so only the timeout test can have a process stopped for silence.
     */
    private fun sh(script: String, idleTimeoutMs: Long = Long.MAX_VALUE) =
        group.startProcess(listOf("sh", "-c", script), idleTimeoutMs = idleTimeoutMs)

    @Test
    fun `reads stdout and stderr lines and the exit code`() = runBlocking {
        val process = sh("echo out1; echo err1 >&2; echo out2; exit 3")
        // Both streams are collected in their own coroutines while awaitOrCancel waits, so neither
        // one is left unread while the process runs.
        val stdout = async { process.stdoutBytes.asLinesFlow().toList() }
        val stderr = async { process.stderrBytes.asLinesFlow().toList() }

        // awaitOrCancel returns the exit code, here the script's 3, within a limit of 10_000.
        assertEquals(3, process.awaitOrCancel(10_000))
        assertEquals(listOf("out1", "out2"), stdout.await())
        assertEquals(listOf("err1"), stderr.await())
    }

    @Test
    fun `a non-zero exit raises NonZeroExitCodeException with stderr, zero passes`() = runBlocking {
        // The exception carries the exit code and the stderr text, which trim reduces to boom.
        val e = assertThrows<NonZeroExitCodeException> { sh("echo boom >&2; exit 2").throwIfUnsuccessful(10_000) }
        assertEquals(2, e.exitCode)
        assertEquals("boom", e.output?.trim())

        // On exit 0, throwIfUnsuccessful returns the collected result instead of throwing.
        assertEquals("ok", sh("echo ok").throwIfUnsuccessful(10_000).stdoutOutput.trim())
    }

    @Test
    fun `a process silent past its idle timeout is stopped`() = runBlocking {
        // The script prints once and then stays silent for 30 seconds. With a 300 ms idle limit it
        // is stopped long before the sleep ends, so the exit code is non-zero while the earlier
        // output still arrives.
        val result = sh("echo start; sleep 30", idleTimeoutMs = 300).awaitAndCollectBytes(20_000)
        assertNotEquals(0, result.exitCode)
        assertEquals("start", result.stdoutOutput.trim())
        // The message supplier shows the whole stderr if the check fails.
        assertTrue(result.stderrOutput.contains("doesn't produce any output")) { result.stderrOutput }

        // ProcessRunner (the blocking runner) watches idleness the same way.
        ProcessRunner(3, DaemonThreadFactory("test")).use { runner ->
            val stderr = ByteArrayOutputStream()
            // Positional arguments: name, working directory, command, environment and the 300 idle
            // limit. Then come empty stdin and discarded stdout, while stderr is captured so the
            // idle message can be checked.
            val handle = runner.executeProcess(
                "idle", File("."), listOf("sh", "-c", "sleep 30"), emptyMap(), 300,
                FileUtil.nullInputStream(), FileUtil.nullOutputStream().checkedStream(), stderr.checkedStream()
            )
            handle.waitFor()
            assertNotEquals(0, handle.exitCode)
            assertTrue(stderr.toString().contains("doesn't produce any output")) { stderr.toString() }
        }
    }
}
