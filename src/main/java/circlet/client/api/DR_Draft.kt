package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A draft with its text.
 */
@ApiSerializable
data class DR_Draft(
    val id: String,
    val title: String,
    val text: String?
)
