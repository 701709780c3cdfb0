/*
 * Which automation credit limits have been reached, as the API sends them.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class AutomationCreditsInfoDTO(
    val trafficLimitReached: Boolean,
    val warningLimitReached: Int?,
    val hardLimitReached: Boolean,
    val reserveLimitReached: Boolean
)
