/*
 * Builds the view model for one approval rule of a merge request. Its approvers are derived
 * reactively, so they are read again when the loaded rule-to-users map or the participants change.
 * Only reviewers whose user the rule lists are kept. The suggested reviewers are passed through as
 * given.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.MergeRequestRecord
import circlet.code.api.reviewers
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.VMBase

/**
 * The approval rule [approvalRule] of the merge request: [ruleToUsers] tells which users satisfy
 * each rule, and the approvers are the reviewers among them.
 */
class ApprovalRuleVMImpl(
    lifetime: Lifetime,
    parentVM: IVMBase,
    val client: KCircletClient,
    override val approvalRule: ApprovalRule,
    override val minApprovals: Int,
    val project: Ref<PR_Project>,
    val mergeRequest: Ref<MergeRequestRecord>,
    ruleToUsers: LoadingProperty<Map<ApprovalRule, Set<Ref<TD_MemberProfile>>>>,
    participants: Property<CodeReviewParticipants>,
    override val suggestedReviewers: LoadingProperty<List<Ref<TD_MemberProfile>>>
) : VMBase(lifetime, parentVM), ApprovalRuleVM {

    override val approvers: LoadingProperty<List<CodeReviewParticipant>> = derivedLoading {
        // A rule absent from the map yields an empty set, so the list of approvers is empty. For
        // example, if the rule maps to users A and B and the reviewers are A and C, the approvers
        // are just A.
        val users = getLiveLoaded(ruleToUsers)[approvalRule].orEmpty()
        getLive(participants).reviewers.filter { it.user in users }
    }

    override val passed: Boolean? = null
}
