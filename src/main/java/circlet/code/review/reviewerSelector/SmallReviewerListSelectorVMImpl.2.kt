package circlet.code.review.reviewerSelector

import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantCodeOwnerSlot
import circlet.code.api.CodeReviewParticipantQualityGateSlot
import circlet.code.api.CodeReviewRecord
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PossibleReviewer
import circlet.code.api.QualityGateApproval
import circlet.code.api.getApprovalRule
import circlet.code.api.getBranchPair
import circlet.code.api.getIdentifier
import circlet.code.api.getSourceBranchHead
import circlet.code.api.getTargetBranchHead
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import circlet.platform.client.resolve
import circlet.platform.client.xFilteredListStateOnFluxBatch
import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.matchers.ClientMatcher
import runtime.x.XFilteredListState
import runtime.x.transform

/**
 * Assigns reviewers to code owner and quality gate slots. Reviewers that already hold a matching slot keep it;
 * the remaining slots are filled with other reviewers matching the rule. Reviewers without a slot come first.
 */
fun matchReviewersToSlots(
    requiredApprovals: List<QualityGateApproval>,
    codeOwnerApprovals: List<GroupedQualityGateCodeOwnersApproval>,
    reviewers: List<CodeReviewParticipant>,
    rulesByReviewer: Map<Ref<TD_MemberProfile>, List<ApprovalRule>>
): List<MatchedReviewer> {
    // A code owner rule that no reviewer satisfies gets no slot at all.
    val codeOwnerSlots = codeOwnerApprovals.mapNotNull { approval ->
        val rule = approval.getApprovalRule()
        val approvedReviewers = reviewers.filter { rulesByReviewer[it.user]?.contains(rule) == true }
        // Rules are compared as sets, so order and duplicates in approvedBy do not affect keeping
        // a reserved slot.
        val reservedPlaceReviewer =
            reviewers.firstOrNull { p ->
                p.codeOwnerSlots?.any { it.rule?.toSet() == rule.approvedBy.toSet() } == true &&
                        approvedReviewers.contains(p)
            }
        reservedPlaceReviewer?.let { CodeReviewParticipantCodeOwnerSlot(approval.getApprovalRule().approvedBy) to it }
            ?: approvedReviewers.firstOrNull()?.let {
                CodeReviewParticipantCodeOwnerSlot(approval.getApprovalRule().approvedBy) to it
            }
    }

    val slots = requiredApprovals.flatMap { approval ->
        val approvedReviewers = reviewers.filter { rulesByReviewer[it.user]?.contains(approval.getApprovalRule()) == true }
        // If two reviewers reserved the same index, toMap keeps the last one; the other is not
        // offered for the remaining slots of this approval.
        val reservedPlaceReviewers = approvedReviewers.mapNotNull {
            it.qualityGateSlots?.firstOrNull { slot ->
                approval.approvedBy.toSet() == slot.rule.toSet()
            }?.let { rule ->
                rule.index to it
            }
        }.toMap()
        val otherReservationReviewers =
            reviewers.minus(reservedPlaceReviewers.values).filter {
                rulesByReviewer[it.user]?.contains(approval.getApprovalRule()) == true
            }.toMutableList()
        (0 until approval.minApprovals).mapNotNull { index ->
            val reviewer = when {
                reservedPlaceReviewers.containsKey(index) -> reservedPlaceReviewers.getValue(index)
                // Free slots are taken in reviewer order, and removeAt makes each reviewer fill at
                // most one free slot per approval.
                otherReservationReviewers.isNotEmpty() -> otherReservationReviewers.removeAt(0)
                else -> null
            }
            // Indices with no reviewer are dropped, so an approval can yield fewer than
            // minApprovals slots.
            reviewer?.let { CodeReviewParticipantQualityGateSlot(approval.approvedBy, index) to it }
        }
    }
    val selected = codeOwnerSlots + slots
    val requiredReviewers = selected.map { it.second }.toSet()
    val optionalReviewers = reviewers.filter { !requiredReviewers.contains(it) }

    // Order of the result: reviewers without a slot, then code owner slots, then quality gate
    // slots per approval.
    return optionalReviewers.map { MatchedReviewer(it, null) } +
            selected.map { (place, r) -> MatchedReviewer(r, place) }
}

fun ReviewerSelectorVM.getOptionalReviewersDropdownListState(
    client: ConnectionStatusSource,
    reviewRef: Ref<CodeReviewRecord>,
    lifetime: Lifetime,
    possibleReviewersForMergeRequestFn: suspend (
        projectKey: String,
        gitRepositoryId: String,
        targetBranchHead: String,
        batch: BatchInfo,
        matcher: String,
        sourceBranchHead: String,
        reviewId: ReviewIdentifier
    ) -> Batch<PossibleReviewer>,
    possibleReviewersFn: suspend (
        batch: BatchInfo,
        projectKey: String,
        matcher: String,
        hideYourself: Boolean,
    ) -> Batch<Ref<TD_MemberProfile>>,
    absenceProvider: suspend (TD_MemberProfile) -> AbsenceInfo?,
): XFilteredListState<ParticipantSelectorItem> {
    val batchFn: suspend (ClientMatcher, BatchInfo) -> Batch<PossibleReviewer> = { cm, bi ->
        val reviewRecord = resolve(reviewRef)
        if (reviewRecord is MergeRequestRecord) {
            possibleReviewersForMergeRequestFn(
                projectIdentifier.value,
                reviewRecord.getBranchPair().repository,
                getTargetBranchHead(reviewRecord.getBranchPair()),
                bi,
                cm.text,
                getSourceBranchHead(reviewRecord.getBranchPair()),
                reviewRecord.getIdentifier()
            )
        } else {
            // Passing true hides the current user from the suggestions.
            val batch = possibleReviewersFn(bi, projectIdentifier.value, cm.text, true)

            // Paging cursor and total are kept; these reviewers carry no approval rules.
            Batch(batch.next, batch.totalCount, batch.data.map {
                PossibleReviewer(it, emptyList())
            })
        }
    }
    val itemsFn: suspend (List<PossibleReviewer>, ClientMatcher) -> List<ParticipantSelectorItem> =
        { items, matcher ->
            items.toReviewerSelectorItems(matcher, absenceProvider)
        }
    return xFilteredListStateOnFluxBatch(
        lifetime,
        client,
        keyFn = { it.profile.id },
        batchFn = batchFn
    ).transform(itemsFn)
}
