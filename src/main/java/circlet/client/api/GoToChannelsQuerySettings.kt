package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a channel search runs: public channels only, whether an empty text matches everything, and
 * whether a trailing space is ignored (null counts as yes).
 */
@ApiSerializable
data class GoToChannelsQuerySettings(
    val publicOnly: Boolean,
    val matchEmptyText: Boolean,
    val ignoreTrailingSpace: Boolean?
)
