/*
 * Maps review participants to the refs of their users, one per participant and in the same order,
 * duplicates included.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewParticipant
import circlet.platform.api.Ref

internal object SmallReviewerListSelectorVMImplOptionalReviewersClosure : (List<CodeReviewParticipant>) -> List<Ref<TD_MemberProfile>> {
    override fun invoke(participants: List<CodeReviewParticipant>): List<Ref<TD_MemberProfile>> = participants.map { it.user }
}
