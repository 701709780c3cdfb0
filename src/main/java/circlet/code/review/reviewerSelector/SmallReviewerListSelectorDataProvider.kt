/*
 * Declares the suspending calls the reviewer selector uses to read review data and to change a
 * review's participants. The read calls cover suggested reviewers, approval rule counters, rule
 * matches for users and absences. Paged searches return a Batch, take a BatchInfo for paging and a
 * term for filtering. The write calls add participants, remove one participant by role, or alter a
 * slot.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipantSlotBase
import circlet.code.api.PossibleReviewer
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.code.api.ReviewerParam
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

interface SmallReviewerListSelectorDataProvider {
    /**
     * Identifies the change by repository and the heads of both branches, with no review id.
     */
    suspend fun getSuggestedReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String
    ): SuggestedReviewers

    suspend fun getSuggestedReviewers(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): List<Ref<TD_MemberProfile>>

    suspend fun getApprovalRuleCounters(
        project: ProjectIdentifier,
        rules: List<ApprovalRule>
    ): List<ApprovalRuleCounter>

    /**
     * Both lists default to empty, so a caller can pass only reviewers or only authors.
     */
    suspend fun addReviewParticipants(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        reviewers: List<ReviewerParam> = emptyList(),
        authors: List<ReviewAuthorParam> = emptyList()
    )

    suspend fun removeReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    )

    /**
     * The user is nullable, so a slot can be altered with no user given.
     */
    suspend fun alterReviewerSlot(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier?,
        slot: CodeReviewParticipantSlotBase
    )

    suspend fun getMatchingApprovalRules(
        project: ProjectIdentifier,
        repositoryName: String,
        rules: List<ApprovalRule>,
        users: List<ProfileIdentifier>
    ): List<ReviewParticipantMatchingApprovalRules>

    /**
     * Unlike getSuggestedReviewersForMergeRequest, targetBranchHead comes before sourceBranchHead
     * here, so positional callers must keep this order. The mergeRequestId may be null.
     */
    suspend fun getPossibleReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batchInfo: BatchInfo,
        term: String,
        sourceBranchHead: String,
        mergeRequestId: ReviewIdentifier?
    ): Batch<PossibleReviewer>

    /**
     * meOnTop defaults to false when a caller omits it.
     */
    suspend fun getMembersWhoCanViewProject(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        term: String,
        meOnTop: Boolean = false
    ): Batch<Ref<TD_MemberProfile>>

    suspend fun getQualityGateReviewers(
        project: ProjectIdentifier,
        approvedBy: ApprovalRule,
        term: String,
        batchInfo: BatchInfo
    ): Batch<Ref<TD_MemberProfile>>

    /**
     * Results come back keyed by String rather than in a list aligned with profiles.
     */
    suspend fun getAbsences(
        profiles: List<Ref<TD_MemberProfile>>
    ): Map<String, Ref<ProfileAbsencesRecord>>
}
