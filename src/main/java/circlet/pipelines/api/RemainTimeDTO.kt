/*
 * Serializable time estimate for an execution; executionId is a Long here.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RemainTimeDTO(val executionId: Long, val newTime: EstimationDTO)
