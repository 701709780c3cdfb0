package libraries.coroutines.extra

import libraries.klogging.KLoggers

private val log = KLoggers.logger(LifetimeSource::class)

/**
 * A lifetime its owner ends with [terminate]. On termination the actions run once, the latest
 * added first, so things are released in the reverse order of their creation.
 */
class LifetimeSource : Lifetime {
    // Guarded by itself
    private val actions = ArrayList<() -> Unit>()

    // Volatile so that isTerminated, read without the lock, sees termination from another thread.
    @Volatile
    private var terminated = false

    override val lifetime: Lifetime
        get() = this

    override val isTerminated: Boolean
        get() = terminated

    override fun add(action: () -> Unit) = addOrCallImmediately(action)

    override fun addIfAlive(action: () -> Unit) {
        synchronized(actions) {
            if (!terminated) actions.add(action)
        }
    }

    override fun addOrCallImmediately(action: () -> Unit) {
        val added = synchronized(actions) {
            // A list add returns true, so added is false only when the lifetime has already ended.
            if (!terminated) actions.add(action) else false
        }
        // The action runs outside the lock, so a slow action does not block other threads using
        // this lifetime.
        if (!added) action()
    }

    override fun remove(action: () -> Unit) {
        synchronized(actions) {
            // The latest registration is removed; an action added twice needs two removes.
            val index = actions.lastIndexOf(action)
            if (index >= 0) actions.removeAt(index)
        }
    }

    /**
     * Ends this lifetime; later calls do nothing. A failing action is logged and the rest still run.
     */
    fun terminate() {
        val toRun = synchronized(actions) {
            if (terminated) return
            // Set under the same lock as adds, so a racing add either lands in toRun or runs
            // itself, never lost.
            terminated = true
            // Actions run outside the lock; one that adds to this lifetime while it terminates
            // runs at once.
            actions.reversed().also { actions.clear() }
        }
        for (action in toRun) {
            try {
                action()
            } catch (t: Throwable) {
                log.error(t, "Lifetime termination action failed")
            }
        }
    }
}
