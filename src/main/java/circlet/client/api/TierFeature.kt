package circlet.client.api

/**
 * A feature that only some subscription tiers have.
 */
enum class TierFeature {
    /**
     * This is the only constant, so its ordinal is zero.
     */
    AutoUpdateIssueStatusOnMergeRequestMerge
}
