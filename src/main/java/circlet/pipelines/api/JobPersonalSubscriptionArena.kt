package circlet.pipelines.api

/**
 * The arena of personal job subscription records.
 */
object JobPersonalSubscriptionArena {
    /**
     * JobPersonalSubscription uses this as its default arenaId, so changing it affects new
     * records.
     */
    const val prefix: String = "JobPersonalSubscriptions"
}
