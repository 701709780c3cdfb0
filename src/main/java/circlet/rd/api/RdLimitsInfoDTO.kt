/*
 * Pairs each limit's reached flag with a nullable number: the compute credits warning threshold,
 * and the maximum count of concurrent environments.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdLimitsInfoDTO(
    val computeCreditsHardCapReached: Boolean,
    val computeCreditsWarningThreshold: Int?,
    val maxConcurrentEnvironmentsReached: Boolean,
    val maxConcurrentEnvironments: Int?
)
