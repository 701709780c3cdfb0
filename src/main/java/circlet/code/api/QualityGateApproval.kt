package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * [minApprovals] approvals needed from [approvedBy]; [passed] is null when not checked.
 */
@ApiSerializable
data class QualityGateApproval(
    val minApprovals: Int,
    val approvedBy: List<String>,
    val passed: Boolean?
)
