// Stand-in for the host's chain of lifetimes: each next one ends the one before it.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
    private var current: LifetimeDefinition? = null

    /** Ends the lifetime handed out last and returns a new one, nested in the parent. */
    fun next(): LifetimeDefinition {
        val previous = synchronized(this) { current }
        previous?.terminate()
        val next = LifetimeDefinition(parent)
        synchronized(this) { current = next }
        return next
    }
}
