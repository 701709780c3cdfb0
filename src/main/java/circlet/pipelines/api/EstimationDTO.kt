package circlet.pipelines.api

import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * A predicted run: when it started and how long it is expected to take, in milliseconds.
 */
@ApiSerializable
data class EstimationDTO(val start: KDateTime, val predictedDuration: Long)
