package libraries.coroutines.extra

/**
 * Anything that lives as long as [lifetime]: what it creates is released when that lifetime ends.
 */
interface Lifetimed {
    /**
     * For a LifetimeSource this is the source itself.
     */
    val lifetime: Lifetime
}
