/*
 * Credit and duration totals, when they were calculated, and a nullable spending rate.
 */
package circlet.rd.api

import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdWorkspaceCreditsSpent(
    val totalCredits: Double,
    val totalDurationSeconds: Long,
    val totalCalculatedAt: KDateTime,
    val spendingRate: CComputeCreditsSpendingRate?
)
