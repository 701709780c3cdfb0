package circlet.code.review

import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.platform.api.Ref
import runtime.reactive.LoadingProperty

/**
 * One approval rule of a quality gate: the reviewers who may approve under it and whether it is
 * met ([passed], null while unknown).
 */
interface ApprovalRuleVM {
    val approvalRule: ApprovalRule
    val minApprovals: Int

    /**
     * The reviewers of the merge request who satisfy the rule.
     */
    val approvers: LoadingProperty<List<CodeReviewParticipant>>
    val suggestedReviewers: LoadingProperty<List<Ref<TD_MemberProfile>>>
    /**
     * Null when not known. ApprovalRuleVMImpl always leaves it null, and the quality gate wrappers
     * take it from the server's approval.
     */
    val passed: Boolean?
}
