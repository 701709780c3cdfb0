/*
 * Exposes a LifetimeSource as a Lifetime by delegating every member to it, and lets its
 * termination be tied to another lifetime only once.
 */
package libraries.coroutines.extra

class AttachableLifetime(private val lt: LifetimeSource = LifetimeSource()) : Lifetime {
    private var attached = false

    override val lifetime: Lifetime
        get() = lt.lifetime

    override val isTerminated: Boolean
        get() = lt.isTerminated

    override fun add(action: () -> Unit) = lt.add(action)

    override fun addIfAlive(action: () -> Unit) = lt.addIfAlive(action)

    override fun addOrCallImmediately(action: () -> Unit) = lt.addOrCallImmediately(action)

    override fun remove(action: () -> Unit) = lt.remove(action)

    fun terminateAlongWith(anotherLifetime: Lifetime) {
        // Later calls return here even when given a different lifetime, so only the first lifetime
        // passed can terminate this one.
        if (attached) return
        anotherLifetime.addOrCallImmediately { lt.terminate() }
        attached = true
    }
}
