package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How many members of the project satisfy [rule].
 */
@ApiSerializable
data class ApprovalRuleCounter(val rule: ApprovalRule, val count: Int)
