/*
 * A spending rate: how many compute credit minutes are used per period of the given kind.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class CComputeCreditsSpendingRate(
    val computeCreditMinutes: Double,
    val perPeriod: CComputeCreditsSpendingRatePeriod
)
