package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The type of a set of rights (global, project, team, ...), named by [typeCode].
 */
@ApiSerializable
data class DTO_RightType(val typeCode: String)
