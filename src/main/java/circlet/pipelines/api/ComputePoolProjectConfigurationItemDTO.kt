package circlet.pipelines.api

import circlet.pipelines.common.api.ComputePoolKey
import circlet.platform.api.serialization.ApiSerializable

/**
 * Whether a project uses a compute pool, and with which priority.
 */
@ApiSerializable
data class ComputePoolProjectConfigurationItemDTO(
    val computePoolKey: ComputePoolKey,
    val connected: Boolean,
    val priority: Int
)
