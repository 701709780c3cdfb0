package circlet.code.review.reviewerSelector

import circlet.code.api.CodeReviewParticipant
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.code.api.QualityGateApproval

/**
 * The rows of the reviewer list: every place of the approval rules, then the code owner places,
 * then the optional reviewers, the last added first.
 */
internal object SmallReviewerListSelectorVMImplControlsClosure :
        (List<CodeReviewParticipant>, List<ApprovalRuleVM<QualityGateApproval>>?, List<ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>>?) -> List<SmallReviewerListSelectorControl> {
    /**
     * Each rule gives one RequiredReviewerSlot per place, by index, and each code owner rule one
     * CodeOwnerSlot. Example: rules with 2 and 1 places, one code owner rule and 3 optional
     * reviewers give 7 rows.
     */
    override fun invoke(
        optionalReviewers: List<CodeReviewParticipant>,
        approvalRules: List<ApprovalRuleVM<QualityGateApproval>>?,
        codeOwnerRules: List<ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>>?
    ): List<SmallReviewerListSelectorControl> =
        approvalRules.orEmpty().flatMap { rule -> rule.slots.indices.map { SmallReviewerListSelectorControl.RequiredReviewerSlot(it, rule) } } +
            codeOwnerRules.orEmpty().map { SmallReviewerListSelectorControl.CodeOwnerSlot(it) } +
            optionalReviewers.sortedWith(SmallReviewerListSelectorVMImplControlsInvokeInlinedSortedByDescendingClosure1x1()).map { SmallReviewerListSelectorControl.OptionalReviewer(it) }
}
