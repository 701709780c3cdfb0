package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a discussion channel starts from: the [data] asked for and the discussions on it.
 */
@ApiSerializable
data class DiscussionChannelInitialState<out T>(val data: T, val discussions: List<PropagatedCodeDiscussion>)
