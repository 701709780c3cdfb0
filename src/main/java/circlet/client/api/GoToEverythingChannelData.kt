package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A channel found by a search; [match] weighs how well it matched.
 */
@ApiSerializable
data class GoToEverythingChannelData(
    val channel: Ref<M2ChannelRecord>,
    val access: M2.Access,
    val match: Int
)
