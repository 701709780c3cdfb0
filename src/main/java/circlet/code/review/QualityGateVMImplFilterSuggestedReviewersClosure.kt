package circlet.code.review

import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.Ref

/**
 * The members suggested for [approvalRule]; rules with the same approvers in another order are
 * the same rule.
 */
internal class QualityGateVMImplFilterSuggestedReviewersClosure(
    private val approvalRule: ApprovalRule
) : suspend (SuggestedReviewers) -> List<Ref<TD_MemberProfile>> {
    /**
     * Order and duplicates of approvedBy are ignored. Profiles of every matching suggestion are
     * joined, so one member may appear twice.
     */
    override suspend fun invoke(suggestedReviewers: SuggestedReviewers): List<Ref<TD_MemberProfile>> =
        suggestedReviewers.ruleSuggestions
            .filter { it.approvedBy.toSet() == approvalRule.approvedBy.toSet() }
            .flatMap { it.profiles }
}
