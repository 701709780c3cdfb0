package libraries.io

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Daemon threads named "<name>-1", "<name>-2", ..., so pools made with it never keep the JVM alive.
 */
class DaemonThreadFactory(private val name: String) : ThreadFactory {
    private val counter = AtomicInteger(0)

    /**
     * Numbering starts at 1; the atomic counter gives concurrent callers distinct names.
     */
    override fun newThread(r: Runnable): Thread =
        Thread(r, "$name-${counter.incrementAndGet()}").also { it.isDaemon = true }
}
