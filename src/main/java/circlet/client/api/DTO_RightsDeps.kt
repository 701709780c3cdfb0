package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights the right [code] depends on, by their codes.
 */
@ApiSerializable
data class DTO_RightsDeps(
    val code: String,
    val deps: List<String>
)
