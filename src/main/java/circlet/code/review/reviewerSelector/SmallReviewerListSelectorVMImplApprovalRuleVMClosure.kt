/*
 * Adapts the outer selector VM to the ApprovalRuleVM interface for one code owner approval rule.
 * It shares the outer VM's connection status, authors and data provider. Its single slot is read
 * reactively from outer.matchedReviewers: it picks the participant whose code owner slot rule,
 * converted to an ApprovalRule, equals approvalRule. setSlot writes through the data provider with
 * a slot key built from the approval's patterns. Suggestions reuse the outer async suggestions,
 * passed through mapSuggestedCodeOwners.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipantCodeOwnerSlot
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.property.map

class SmallReviewerListSelectorVMImplApprovalRuleVMClosure(
    lifetimed: Lifetimed,
    private val outer: SmallReviewerListSelectorVMImpl,
    override val approval: GroupedQualityGateCodeOwnersApproval,
    private val approvalRule: ApprovalRule
) : ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval> {
    override val lifetime: Lifetime = lifetimed.lifetime
    override val connectionStatusSource: ConnectionStatusSource = outer.connectionStatusSource
    /**
     * The cast throws ClassCastException unless the outer project identifier holds an Id, so
     * construction needs that variant.
     */
    override val projectIdentifier: ProjectIdentifier.Id = outer.projectIdentifier.value as ProjectIdentifier.Id
    override val authors: Property<List<Ref<TD_MemberProfile>>?> = outer.authors

    // A code owner rule has a single slot: the reviewer whose code owner slot matches this rule
    override val slots: List<Property<Ref<TD_MemberProfile>?>> = listOf(map(outer.matchedReviewers) { participants ->
        participants.find { (it.matchingSlot as? CodeReviewParticipantCodeOwnerSlot)?.rule?.let(::ApprovalRule) == approvalRule }
            ?.participant?.user
    })

    override val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>> =
        outer.suggestedReviewersAsync.mapSuggestedCodeOwners()

    override suspend fun setSlot(index: Int, profile: Ref<TD_MemberProfile>?) {
        // Only index 0 is accepted, matching the one-element slots list; any other index throws
        // IllegalArgumentException before any request is sent.
        require(index == 0)
        // The review is addressed by the id of outer.participantsRef, and the slot key comes from
        // approval.patterns rather than approvalRule; a null profile sends a null identifier.
        outer.dataProvider.alterReviewerSlot(
            projectIdentifier,
            ReviewIdentifier.Id(outer.participantsRef.id),
            profile?.identifier,
            CodeReviewParticipantCodeOwnerSlot(approval.patterns)
        )
    }

    /**
     * Candidate search is scoped to this rule's approvalRule, with term and batchInfo forwarded
     * unchanged for paging.
     */
    override suspend fun getQualityGateReviewers(
        project: ProjectIdentifier,
        term: String,
        batchInfo: BatchInfo
    ): Batch<Ref<TD_MemberProfile>> = outer.dataProvider.getQualityGateReviewers(project, approvalRule, term, batchInfo)

    /**
     * Absence data is added by the shared data provider, not computed here.
     */
    override suspend fun getAbsences(items: List<ParticipantSelectorItem>): List<ParticipantSelectorItem> =
        outer.dataProvider.itemsWithAbsences(items)
}
