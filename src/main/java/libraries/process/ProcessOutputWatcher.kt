package libraries.process

/**
 * Tells whether a process has written nothing for longer than [idleTimeout] ms.
 */
class ProcessOutputWatcher(val idleTimeout: Long) {
    /**
     * Volatile so that the thread checking isIdle sees reads made on another thread.
     */
    @Volatile
    private var lastReadNano = System.nanoTime()

    fun onRead() {
        lastReadNano = System.nanoTime()
    }

    /**
     * nanoTime is unaffected by clock changes. The division truncates, so with 1000 the watcher
     * turns idle only after 1001 whole ms.
     */
    fun isIdle(): Boolean = (System.nanoTime() - lastReadNano) / 1_000_000L > idleTimeout
}
