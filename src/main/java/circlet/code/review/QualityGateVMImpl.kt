/*
 * Builds the view model for one merge request quality gate by exposing its settings, pass state
 * and permission, and by deriving live values from the reviewer, job and check inputs. The failure
 * flag combines required job executions with required external commit checks. Reviewers are sent
 * to the code review service, and the answer is inverted into a rule-to-users map. That single
 * `ruleToUsers` property is shared by every per-rule view model built for plain approvals and code
 * owner approvals. Properties initialize in declaration order, so `mergeRule` and
 * `codeOwnerApprovals` must stay above the members that read them.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.MergeRequestQualityGate
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestRecord
import circlet.code.api.QualityGatePermission
import circlet.code.api.SuggestedReviewers
import circlet.code.api.filterOutPreApproved
import circlet.code.api.approvalRule
import circlet.code.api.mergedRule
import circlet.code.api.reviewers
import circlet.code.api.group
import circlet.code.api.impl.codeReviewService
import circlet.code.api.isFailed
import circlet.code.review.reviewerSelector.getApprovalRule
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.common.api.isFinished
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.VMBase
import runtime.reactive.derived
import runtime.reactive.mapLoading

class QualityGateVMImpl(
    lifetime: Lifetime,
    parentVM: IVMBase,
    private val client: KCircletClient,
    private val project: Ref<PR_Project>,
    private val mergeRequest: Ref<MergeRequestRecord>,
    private val repositoryName: String,
    private val qualityGate: MergeRequestQualityGate,
    override val participants: Property<CodeReviewParticipants>,
    private val jobExecutionsListVM: LoadingProperty<MergeRequestJobExecutionListVM>,
    private val commitStatusVM: Property<CommitStatusVM>,
    private val suggestedReviewers: LoadingProperty<SuggestedReviewers>
) : VMBase(lifetime, parentVM), QualityGateVM {

    override val qualityGateSettings: MergeRequestQualityGateSettings = qualityGate.settings

    /**
     * Read by `codeOwnerApprovals`, `ruleToUsers`, `approvalRules` and `codeOwnerRules`, so it
     * must be declared before all of them.
     */
    private val mergeRule = qualityGateSettings.mergedRule

    override val passed: Boolean? = qualityGate.passed

    override val permission: QualityGatePermission = qualityGate.permission

    // True when a required job finished unsuccessfully or a required external check failed
    override val hasFailedChecks: LoadingProperty<Boolean> = run {
        derivedLoading {
            // If the job list has not loaded yet, this chain yields null, and the `== true` checks
            // below turn null into false rather than failing.
            val mergeRequestJobExecutions = this.getLiveLoaded(jobExecutionsListVM)?.executions?.let { getLive(it) }?.filter { j -> j.isRequired }
            val mergeRequestExternalChecks = this.getLive(commitStatusVM)?.listItems?.let { getLive(it) }?.filter { j -> j.required }

            // A required job counts only when its status is finished but is not `FINISHED`. A job
            // that is still running, or one with no execution, adds nothing.
            val requiredMergeRequestJobsFinished = mergeRequestJobExecutions?.any { job ->
                job.execution?.status?.let { it.isFinished() && it != ExecutionStatus.FINISHED } == true
            } == true
            val requiredMergeRequestChecksFailed = mergeRequestExternalChecks?.any { it.status.executionStatus.isFailed() } == true
            requiredMergeRequestJobsFinished || requiredMergeRequestChecksFailed
        }
    }

    /**
     * Pre-approved code owner entries are removed before grouping. The same list feeds both the
     * service query and `codeOwnerRules`, which keeps their rules aligned.
     */
    private val codeOwnerApprovals = mergeRule.codeOwnersApproval.filterOutPreApproved().group()

    /**
     * Recomputed whenever `participants` changes, which in turn triggers a reload of
     * `ruleToUsers`.
     */
    private val reviewers: Property<List<CodeReviewParticipant>> = derived { getLive(participants).reviewers }

    /**
     * Reloads on every reviewer change. An empty reviewer list returns an empty map without
     * calling the service. Otherwise, per-user matches are inverted: if user A matches R1 and R2
     * and user B matches R1, the result is {R1: {A, B}, R2: {A}}, and the sets drop any repeated
     * users.
     */
    private val ruleToUsers: LoadingProperty<Map<ApprovalRule, Set<Ref<TD_MemberProfile>>>> = load(reviewers) { info ->
        if (info.isEmpty()) {
            emptyMap()
        } else {
            val codeReviewService = codeReviewService(client.api)
            val projectId = project.identifier
            // Plain approval rules come first, followed by one rule per grouped code owner
            // approval.
            val rules = mergeRule.approvals.map { ApprovalRule(it.approvedBy) } + codeOwnerApprovals.map { it.getApprovalRule() }
            codeReviewService.getMatchingApprovalRules(projectId, repositoryName, rules, info.map { it.user.identifier })
                .flatMap { match ->
                    match.matchingRules.map {
                        it to match.user
                    }
                }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, values) -> values.toSet() }
        }
    }

    override val restrictionItemResolver = RestrictionItemResolverImpl(lifetime, project.resolve(), repositoryName, qualityGateSettings)

    /**
     * One view model per configured approval, each using that approval's `minApprovals` and
     * sharing the same `ruleToUsers`.
     */
    override val approvalRules: List<ApprovalRuleVM> = mergeRule.approvals.map { approval ->
        QualityGateVMImplApprovalRulesClosure1x1(
            ApprovalRuleVMImpl(
                lifetime,
                this,
                client,
                approval.approvalRule,
                approval.minApprovals,
                project,
                mergeRequest,
                ruleToUsers,
                participants,
                suggestedReviewers = filterSuggestedReviewers(this, approval.approvalRule)),
            approval)
    }

    /**
     * Each code owner rule is built with a fixed minimum of 1 approval.
     */
    override val codeOwnerRules: List<CodeOwnerApprovalRuleVM> = codeOwnerApprovals.map { approval ->
        val approvalRule = approval.getApprovalRule()
        QualityGateVMImplCodeOwnerRulesClosure1x1(
            ApprovalRuleVMImpl(
                lifetime,
                this,
                client,
                approvalRule,
                1,
                project,
                mergeRequest,
                ruleToUsers,
                participants,
                suggestedReviewers = filterSuggestedReviewers(this, approvalRule)),
            approval)
    }

    /**
     * The mapping lives as long as the given `lifetimed`, and it re-runs each time
     * `suggestedReviewers` produces a new value, using a transform bound to this one rule.
     */
    private fun filterSuggestedReviewers(lifetimed: Lifetimed, approvalRule: ApprovalRule): LoadingProperty<List<Ref<TD_MemberProfile>>> {
        return lifetimed.mapLoading(suggestedReviewers, transform = QualityGateVMImplFilterSuggestedReviewersClosure(approvalRule))
    }
}
