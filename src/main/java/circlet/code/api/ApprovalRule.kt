package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A quality gate approval rule: the users, teams or roles in [approvedBy] may approve.
 */
@ApiSerializable
data class ApprovalRule(val approvedBy: List<String>)
