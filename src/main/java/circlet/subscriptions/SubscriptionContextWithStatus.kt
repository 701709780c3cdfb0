package circlet.subscriptions

/**
 * The authorization of a subscription's application, and whether it still lacks rights the
 * subscription asks for.
 */
data class SubscriptionContextWithStatus(val contextWithStatus: ContextWithStatus, val needRequestMoreRights: Boolean)
