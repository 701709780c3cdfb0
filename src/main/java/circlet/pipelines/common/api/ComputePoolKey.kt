package circlet.pipelines.common.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The key of a compute pool, unique in the organization.
 */
@ApiSerializable
data class ComputePoolKey(val value: String)
