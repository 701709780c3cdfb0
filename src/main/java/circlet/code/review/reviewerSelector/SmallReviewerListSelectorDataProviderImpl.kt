/*
 * Adapts the reviewer selector's data needs to remote API calls. Each suspend method passes its
 * arguments on unchanged to the code review service, except that project member listing goes to
 * the projects service and absence lookup goes through the client's arena. The class keeps no
 * state besides the client, so its methods can be called in any order, and results come straight
 * from the services.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.projects
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipantSlotBase
import circlet.code.api.PossibleReviewer
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.code.api.ReviewerParam
import circlet.code.api.SuggestedReviewers
import circlet.code.api.impl.codeReviewService
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveRefsOrFetch
import circlet.platform.client.toExtensionRef
import runtime.batch.Batch
import runtime.batch.BatchInfo

class SmallReviewerListSelectorDataProviderImpl(private val client: KCircletClient) : SmallReviewerListSelectorDataProvider {
    /**
     * This is a getter, not a stored value: every access calls codeReviewService on the current
     * client.api again, so no service object is kept between calls.
     */
    private val codeReview get() = codeReviewService(client.api)

    override suspend fun getSuggestedReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String
    ): SuggestedReviewers {
        return codeReview.getSuggestedReviewersForMergeRequest(project, repository, sourceBranchHead, targetBranchHead)
    }

    override suspend fun getSuggestedReviewers(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<TD_MemberProfile>> {
        return codeReview.getSuggestedReviewers(project, reviewId)
    }

    override suspend fun getApprovalRuleCounters(project: ProjectIdentifier, rules: List<ApprovalRule>): List<ApprovalRuleCounter> {
        return codeReview.getApprovalRuleCounters(project, rules)
    }

    override suspend fun addReviewParticipants(
        project: ProjectIdentifier, reviewId: ReviewIdentifier,
        reviewers: List<ReviewerParam>,
        authors: List<ReviewAuthorParam>
    ) {
        // Reviewers and authors are sent together in one service call.
        codeReview.addReviewParticipants(project, reviewId, reviewers, authors)
    }

    override suspend fun removeReviewParticipant(
        project: ProjectIdentifier, reviewId: ReviewIdentifier,
        user: ProfileIdentifier, role: CodeReviewParticipantRole
    ) {
        codeReview.removeReviewParticipant(project, reviewId, user, role)
    }

    /**
     * Unlike removeReviewParticipant, the user here is nullable and is passed on as null when
     * absent.
     */
    override suspend fun alterReviewerSlot(project: ProjectIdentifier, reviewId: ReviewIdentifier, user: ProfileIdentifier?, slot: CodeReviewParticipantSlotBase) {
        codeReview.alterReviewerSlot(project, reviewId, user, slot)
    }

    override suspend fun getMatchingApprovalRules(
        project: ProjectIdentifier,
        repositoryName: String,
        rules: List<ApprovalRule>,
        users: List<ProfileIdentifier>
    ): List<ReviewParticipantMatchingApprovalRules> {
        return codeReview.getMatchingApprovalRules(project, repositoryName, rules, users)
    }

    override suspend fun getPossibleReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batchInfo: BatchInfo,
        term: String,
        sourceBranchHead: String,
        mergeRequestId: ReviewIdentifier?
    ): Batch<PossibleReviewer> {
        // Only this method goes to the V2 service call. The arguments keep this method's parameter
        // order, with the optional merge request id last.
        return codeReview.getPossibleReviewersForMergeRequestV2(project, repository, targetBranchHead, batchInfo, term, sourceBranchHead, mergeRequestId)
    }

    override suspend fun getMembersWhoCanViewProject(
        batchInfo: BatchInfo, project: ProjectIdentifier,
        term: String,
        meOnTop: Boolean
    ): Batch<Ref<TD_MemberProfile>> {
        // Member listing is served by the projects service rather than code review, and meOnTop is
        // passed through as given.
        return projects(client.api).getMembersWhoCanViewProject(batchInfo, project, term, meOnTop)
    }

    override suspend fun getQualityGateReviewers(
        project: ProjectIdentifier,
        approvedBy: ApprovalRule,
        term: String,
        batchInfo: BatchInfo
    ): Batch<Ref<TD_MemberProfile>> {
        return codeReview.getQualityGateReviewers(project, approvedBy, term, batchInfo)
    }

    /**
     * Returns absence records keyed by profile id. filterOutAbsent and itemsWithAbsences use the
     * same key to look up each member.
     */
    override suspend fun getAbsences(profiles: List<Ref<TD_MemberProfile>>): Map<String, Ref<ProfileAbsencesRecord>> {
        val arena = client.arena
        return arena.resolveRefsOrFetch {
            // Each profile ref becomes a ref to its ProfileAbsencesRecord extension. associate
            // keeps one entry per id, so a profile listed twice yields a single key.
            profiles.associate { it.id to it.toExtensionRef(ProfileAbsencesRecord::class) }
        }
    }
}
