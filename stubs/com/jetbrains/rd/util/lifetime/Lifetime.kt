// Stand-in for the host's lifetime: a scope whose termination runs the actions registered on it.
package com.jetbrains.rd.util.lifetime

import com.intellij.openapi.diagnostic.Logger

abstract class Lifetime internal constructor() {
    private val lock = Any()
    private val actions = ArrayList<() -> Unit>()
    private var terminated = false

    /** Runs [action] when this lifetime ends, at once if it has ended already. */
    fun onTermination(action: () -> Unit) {
        addTerminationAction(action)
    }

    /**
     * Registers [action] and returns what takes it back (so a nested lifetime that ends first
     * leaves nothing behind in its parent).
     */
    internal fun addTerminationAction(action: () -> Unit): () -> Unit {
        val added = synchronized(lock) {
            if (!terminated) actions.add(action)
            !terminated
        }
        if (!added) {
            runSafely(action)
            return {}
        }
        return { synchronized(lock) { actions.remove(action) } }
    }

    internal val isAlive: Boolean get() = synchronized(lock) { !terminated }

    /** Ends the lifetime: the actions run once, the latest registered first. */
    internal fun terminateLifetime() {
        val toRun = synchronized(lock) {
            if (terminated) return
            terminated = true
            actions.toList().asReversed().also { actions.clear() }
        }
        toRun.forEach(::runSafely)
    }

    private fun runSafely(action: () -> Unit) {
        try {
            action()
        }
        catch (e: Throwable) {
            LOG.info("Termination action failed", e)
        }
    }

    private companion object {
        val LOG = Logger.getInstance(Lifetime::class.java)
    }
}
