package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What projects that did not configure a pool get: whether it is connected, and its priority.
 */
@ApiSerializable
data class ComputePoolStateDTO(val connectedByDefault: Boolean, val defaultPriority: Int)
