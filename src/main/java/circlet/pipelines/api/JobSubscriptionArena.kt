package circlet.pipelines.api

/**
 * The arena of job subscription records.
 */
object JobSubscriptionArena {
    /**
     * JobSubscription uses this as its default arenaId, so records built without one land in this
     * arena.
     */
    const val prefix: String = "JobSubscriptions"
}
