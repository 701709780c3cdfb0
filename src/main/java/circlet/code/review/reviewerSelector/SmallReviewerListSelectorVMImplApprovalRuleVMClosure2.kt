/*
 * Adapts the outer selector VM to ApprovalRuleVM for one quality gate approval that needs
 * approval.minApprovals reviewers. Each slot index i is a reactive property that takes, from
 * outer.matchedReviewers, the participant whose matching slot equals a quality gate slot for
 * approval.approvedBy with index i. It then exposes that participant's user. For example,
 * minApprovals 2 yields slots for indices 0 and 1, and 0 yields no slots. setSlot writes to the
 * same slot key, while candidate search and absence lookup go through the outer data provider.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantQualityGateSlot
import circlet.code.api.QualityGateApproval
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.property.map

class SmallReviewerListSelectorVMImplApprovalRuleVMClosure2(
    lifetimed: Lifetimed,
    private val outer: SmallReviewerListSelectorVMImpl,
    override val approval: QualityGateApproval
) : ApprovalRuleVM<QualityGateApproval> {

    override val lifetime: Lifetime = lifetimed.lifetime
    override val connectionStatusSource: ConnectionStatusSource = outer.connectionStatusSource
    /**
     * The cast throws ClassCastException unless the outer project identifier holds an Id.
     */
    override val projectIdentifier: ProjectIdentifier.Id = outer.projectIdentifier.value as ProjectIdentifier.Id
    override val authors: Property<List<Ref<TD_MemberProfile>>?> = outer.authors
    override val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>> =
        outer.suggestedReviewersAsync.mapSuggestedReviewers()

    // One slot per required approval, matched by the quality gate slot index
    private val participantSlots: List<Property<CodeReviewParticipant?>> = (0 until approval.minApprovals).map { index ->
        map(outer.matchedReviewers) { participants ->
            participants.find { participant ->
                participant.matchingSlot == CodeReviewParticipantQualityGateSlot(approval.approvedBy, index)
            }?.participant
        }
    }
    /**
     * Each participant property is narrowed to its user; a slot with no matching participant
     * yields null.
     */
    override val slots: List<Property<Ref<TD_MemberProfile>?>> = participantSlots.map { slot ->
        map(slot) {
            it?.user
        }
    }

    /**
     * The index is forwarded as the slot index as given, whereas slots only covers 0 until
     * minApprovals.
     */
    override suspend fun setSlot(index: Int, profile: Ref<TD_MemberProfile>?) {
        outer.dataProvider.alterReviewerSlot(
            projectIdentifier,
            ReviewIdentifier.Id(outer.participantsRef.id),
            profile?.identifier,
            CodeReviewParticipantQualityGateSlot(
                approval.approvedBy,
                index
            )
        )
    }

    /**
     * approvedBy is wrapped in an ApprovalRule so the same provider search serves both approval
     * kinds.
     */
    override suspend fun getQualityGateReviewers(
        project: ProjectIdentifier,
        term: String,
        batchInfo: BatchInfo
    ): Batch<Ref<TD_MemberProfile>> =
        outer.dataProvider.getQualityGateReviewers(project, ApprovalRule(approval.approvedBy), term, batchInfo)

    override suspend fun getAbsences(items: List<ParticipantSelectorItem>): List<ParticipantSelectorItem> =
        outer.dataProvider.itemsWithAbsences(items)
}
