package circlet.client.api.subscriptions

import circlet.client.api.SubscriptionFilter
import circlet.client.api.TD_Location
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * The members whose events a subscription follows: by team, by location, or one by one.
 */
@ApiSerializable
data class MemberCommonSubscriptionFilter(
    val teams: List<Ref<TD_Team>>,
    val locations: List<Ref<TD_Location>>,
    val profiles: List<Ref<TD_MemberProfile>>?
) : SubscriptionFilter
