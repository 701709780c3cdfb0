package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A subscription to the [events] of [subject], narrowed by [subscriptions].
 */
@ApiSerializable
data class CustomGenericSubscriptionIn(
    val subject: String,
    val subscriptions: List<SubscriptionFilterIn>,
    val events: List<String>
)
