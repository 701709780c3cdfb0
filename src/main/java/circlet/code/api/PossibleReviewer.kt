package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member who may review, with the approval rules they satisfy.
 */
@ApiSerializable
data class PossibleReviewer(val profile: Ref<TD_MemberProfile>, val approvalRules: List<ApprovalRule>)
