package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Rights of one type.
 */
@ApiSerializable
data class DTO_Rights(
    val rightType: DTO_RightType,
    val rights: List<DTO_Right>
)
