package libraries.coroutines.extra

/**
 * A span of time with an end. Actions added to a lifetime run once, when it terminates.
 */
interface Lifetime : Lifetimed {
    val isTerminated: Boolean

    /**
     * Runs [action] when this lifetime terminates; on a lifetime that has already ended it runs at
     * once, so a resource is never left unreleased.
     */
    fun add(action: () -> Unit)

    /**
     * Like [add], but on a lifetime that has already ended the action is dropped.
     */
    fun addIfAlive(action: () -> Unit)

    /**
     * Same contract as add: on an ended lifetime the action runs at once, in the caller's thread.
     */
    fun addOrCallImmediately(action: () -> Unit)

    /**
     * Forgets an action added before, so it does not run on termination.
     */
    fun remove(action: () -> Unit)
}

/**
 * A child lifetime: it ends with this one, or earlier by its own [LifetimeSource.terminate].
 */
fun Lifetime.nested(): LifetimeSource {
    val child = LifetimeSource()
    // One lambda instance is kept so that remove() can find it later; a new lambda would not
    // match.
    val terminateChild = { child.terminate() }
    // If this lifetime has already ended, the child is terminated before it is returned.
    addOrCallImmediately(terminateChild)
    // A child ended first is forgotten by its parent, so short-lived children do not pile up.
    child.addIfAlive { remove(terminateChild) }
    return child
}

/**
 * Renamed on the JVM, where it would have the same signature as the extension above.
 */
@JvmName("nestedOf")
fun nested(lifetime: Lifetime): LifetimeSource = lifetime.nested()
