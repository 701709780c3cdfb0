/*
 * A member ref with the approval rules it matches. The ref is written as its selector and the
 * rules as objects.
 */
package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ReviewParticipantMatchingApprovalRules(val user: Ref<TD_MemberProfile>, val matchingRules: List<ApprovalRule>)
