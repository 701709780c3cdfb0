package circlet.client.api

import circlet.common.permissions.RightStatus
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * A right of an application or a role, and where it stands: granted, requested, rejected or none.
 * [modificationTimestamp] is when the status last changed, if known.
 */
@ApiSerializable
data class RightDTO(
    val rightCode: String,
    val status: RightStatus,
    val modificationTimestamp: KotlinXDateTime?
)
