package libraries.coroutines.extra

/**
 * Binds follow-up work to a lifetime.
 */
class LifetimeContext(override val lifetime: Lifetime) : Lifetimed {
    /**
     * On a lifetime that has already ended, the action runs at once.
     */
    fun afterTermination(action: () -> Unit) = lifetime.add(action)
}
