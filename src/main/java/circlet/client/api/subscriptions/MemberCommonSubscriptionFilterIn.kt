package circlet.client.api.subscriptions

import circlet.client.api.ProfileIdentifier
import circlet.client.api.SubscriptionFilterIn
import circlet.platform.api.serialization.ApiSerializable

/**
 * The members whose events a subscription follows, by id.
 */
@ApiSerializable
data class MemberCommonSubscriptionFilterIn(
    val teams: List<String>,
    val locations: List<String>,
    val profiles: List<ProfileIdentifier>
) : SubscriptionFilterIn
