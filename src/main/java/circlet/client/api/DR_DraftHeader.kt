package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A draft as listed.
 */
@ApiSerializable
data class DR_DraftHeader(
    val id: String,
    val title: String
)
