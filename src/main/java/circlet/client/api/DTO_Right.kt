package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A permission right, named by its [code].
 */
@ApiSerializable
data class DTO_Right(
    val code: String,
    val title: String,
    val description: String,
    val featureFlag: String?
)
