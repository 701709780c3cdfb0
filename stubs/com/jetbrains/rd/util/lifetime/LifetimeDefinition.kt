// Stand-in for the host's lifetime that its owner can end.
package com.jetbrains.rd.util.lifetime

class LifetimeDefinition() : Lifetime() {
    /** A lifetime that also ends when [parent] ends. */
    internal constructor(parent: Lifetime) : this() {
        val removeFromParent = parent.addTerminationAction { terminate() }
        onTermination(removeFromParent)
    }

    fun terminate() {
        terminateLifetime()
    }
}
