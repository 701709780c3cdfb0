/*
 * Backs a compact reviewer picker for one code review: it loads the review's participants, assigns
 * reviewers to quality-gate and code-owner approval slots, and turns pending suggestions into
 * prefilled slots. The participants property drives `matchedReviewerItemsAsync`, and the project
 * identifier drives the suggested reviewers, their absences and the approval-rule counters.
 * Controls come from the matched reviewers and the approval-rule view models, and prefilled slots
 * hide the slot controls they would fill. Add, remove and apply calls go through the data
 * provider, and the add calls then suspend until the matched reviewers report loaded again.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantCodeOwnerSlot
import circlet.code.api.CodeReviewParticipantQualityGateSlot
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestQualityGateSettingsRule
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PossibleReviewer
import circlet.code.api.QualityGateApproval
import circlet.code.api.ReviewerParam
import circlet.code.api.SuggestedReviewers
import circlet.code.api.filterOutPreApproved
import circlet.code.api.approvalRule
import circlet.code.api.authors
import circlet.code.api.branchPair
import circlet.code.api.identifier
import circlet.code.api.mergedRule
import circlet.code.api.reviewers
import circlet.code.api.sourceBranchHead
import circlet.code.api.targetBranchHead
import circlet.code.api.group
import circlet.code.review.CommitStatusVM
import circlet.code.review.MergePreview
import circlet.code.review.MergeRequestJobExecutionListVM
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorControl.CodeOwnerSlot
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorControl.OptionalReviewer
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorControl.RequiredReviewerSlot
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import circlet.platform.client.property
import circlet.platform.client.resolve
import circlet.platform.client.xFilteredListStateOnFluxBatch
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.matchers.ClientMatcher
import runtime.reactive.LoadingProperty
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.awaitLoaded
import runtime.reactive.combineLoading
import runtime.reactive.derived
import runtime.reactive.lastLoadedValueOrDefault
import runtime.reactive.load
import runtime.reactive.mapLoading
import runtime.reactive.mutableProperty
import runtime.reactive.property
import runtime.reactive.property.map
import runtime.reactive.unsafeGetOrNull
import runtime.x.XFilteredListState
import runtime.x.transform

/**
 * All rule-driven state comes from `qualityGateSettings` at construction time, so changing those
 * settings needs a new instance.
 */
class SmallReviewerListSelectorVMImpl(
    override val lifetime: Lifetime,
    override val connectionStatusSource: ConnectionStatusSource,
    private val meRef: Ref<TD_MemberProfile>,
    private val qualityGateSettings: MergeRequestQualityGateSettings?,
    override val participantsRef: Ref<CodeReviewParticipants>,
    override val projectRef: Property<Ref<PR_Project>>,
    override val reviewRef: Ref<CodeReviewRecord>,
    internal val dataProvider: SmallReviewerListSelectorDataProvider,
    override val mergePreview: Property<MergePreview?>,
    override val commitStatusModel: Property<CommitStatusVM?>,
    override val jobExecutionsModel: Property<MergeRequestJobExecutionListVM?>,
    override val hasEditingPermission: Boolean
) : SmallReviewerListSelectorVM, Lifetimed {

    /**
     * Stays null when there are no quality-gate settings; then the rule properties below are null,
     * `approvalRuleCountersAsync` yields null and every reviewer is treated as optional.
     */
    private val qualityGateMergedRule: MergeRequestQualityGateSettingsRule? = qualityGateSettings?.mergedRule

    override val reviewerDropdownOpen = mutableProperty(false)
    /**
     * Recomputed from the live participants, keeping only each author's user ref; the prefilled
     * logic uses it to exclude authors from suggestions.
     */
    override val authors: Property<List<Ref<TD_MemberProfile>>> = derived {
        participantsRef.property().live
            .authors.map { it.user }
    }

    /**
     * Reloads each time the participants property emits, because `getMatchedReviewers` may call
     * the data provider for merge requests.
     */
    private val matchedReviewerItemsAsync: Property<LoadingValue<List<MatchedReviewer>>> =
        load(participantsRef.property()) { _, participants ->
            getMatchedReviewers(participants)
        }

    /**
     * Keeps the last loaded list while a reload runs, and is empty only before the first load
     * completes.
     */
    internal val matchedReviewers: Property<List<MatchedReviewer>> =
        lastLoadedValueOrDefault(matchedReviewerItemsAsync, emptyList())

    /**
     * Derived through a closure object from the matched reviewers; it feeds both
     * `optionalReviewers` and `controls`.
     */
    private val optionalReviewerParticipants: Property<List<CodeReviewParticipant>> =
        map(matchedReviewers, SmallReviewerListSelectorVMImplOptionalReviewerParticipantsClosure)

    /**
     * Because this is derived from `projectRef`, a project change reloads suggested reviewers and
     * approval-rule counters.
     */
    override val projectIdentifier: Property<ProjectIdentifier.Id> =
        map(projectRef, SmallReviewerListSelectorVMImplProjectIdentifierClosure)

    /**
     * Merge requests ask for suggestions by repository and source and target branch heads; every
     * other review type asks by review identifier and wraps the result in `SuggestedReviewers`.
     */
    override val suggestedReviewersAsync: LoadingProperty<SuggestedReviewers> = load(projectIdentifier) { _, project ->
        when (val review = reviewRef.resolve()) {
            is MergeRequestRecord -> {
                dataProvider.getSuggestedReviewersForMergeRequest(
                    project,
                    review.branchPair.repository,
                    review.branchPair.sourceBranchHead,
                    review.branchPair.targetBranchHead
                )
            }
            else -> {
                val reviewIdentifier = review.identifier
                val suggestedReviewers =
                    dataProvider.getSuggestedReviewers(project, reviewIdentifier)
                SuggestedReviewers(suggestedReviewers)
            }
        }
    }

    override val optionalReviewers: Property<List<Ref<TD_MemberProfile>>> =
        map(optionalReviewerParticipants, SmallReviewerListSelectorVMImplOptionalReviewersClosure)

    /**
     * Returns null without any provider call when there is no merged rule or it has no approvals;
     * otherwise it requests counters for the approval rules in settings order.
     */
    private val approvalRuleCountersAsync = load(projectIdentifier) { _, project ->
        val requiredApprovals = qualityGateMergedRule?.approvals ?: return@load null

        dataProvider.getApprovalRuleCounters(project, requiredApprovals.map { it.approvalRule })
    }

    /**
     * Built once from the settings, with one view model per approval, or null when there are no
     * approvals.
     */
    override val staticApprovalRules: Property<List<ApprovalRuleVM<QualityGateApproval>>?> =
        property(qualityGateMergedRule?.approvals?.map { this.approvalRuleVM(it) })

    /**
     * Code-owner approvals pass through `filterOutPreApproved` and `group`, and each resulting
     * group gets its own view model.
     */
    override val codeOwnerApprovalRules: Property<List<ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>>?> =
        property(
            qualityGateMergedRule?.codeOwnersApproval?.let { approval ->
                approval
                    .filterOutPreApproved()
                    .group().map { grouped ->
                        approvalRuleVM(grouped)
                    }
            }
        )

    override val allApprovalRules: Property<List<ApprovalRuleVM<out Any>>?> = allApprovalRules()

    /**
     * Recomputed whenever the optional participants or either rule list changes.
     */
    private val controls: Property<List<SmallReviewerListSelectorControl>> = map(
        optionalReviewerParticipants,
        staticApprovalRules,
        codeOwnerApprovalRules,
        SmallReviewerListSelectorVMImplControlsClosure
    )

    /**
     * Absences are looked up for all suggestions once the suggestions have loaded, and again each
     * time they reload.
     */
    private val suggestedReviewerAbsences =
        mapLoading(suggestedReviewersAsync) { _, suggestedReviewers ->
            dataProvider.getAbsences(suggestedReviewers.allSuggestions)
        }

    /**
     * Returns an empty list until both the absences and the suggestions have loaded, so no slot is
     * ever prefilled from partial data.
     */
    override val prefilledReviewersControls: Property<List<PrefilledSlot>> = derived {
        val alreadyAssignedAuthorsIds =
            authors.live
        val alreadyAssignedReviewerIds =
            matchedReviewers.live.map { it.participant.user }
        val absences =
            suggestedReviewerAbsences.live.unsafeGetOrNull() ?: return@derived emptyList()
        val suggestedReviewers =
            suggestedReviewersAsync.live.unsafeGetOrNull() ?: return@derived emptyList()
        val approvalRules = allApprovalRules.live ?: emptyList()

        // Authors are never suggested. `unavailableIds` also holds current reviewers, so nobody
        // already on the review is proposed again.
        val suggestions = suggestedReviewers.allSuggestions.filterNot { alreadyAssignedAuthorsIds.contains(it) }
        val unavailableIds = (alreadyAssignedReviewerIds + alreadyAssignedAuthorsIds).map { it.id }

        // Example: with no reviewers, no rules and suggestions [A, B], where neither is an author
        // and both pass `filterOutAbsent`, only A is prefilled because of `take(1)`; with
        // reviewers present and no rules the `else` branch gives nothing.
        val possiblePrefilledControls = when {
            // Nothing assigned and no approval rules: prefill a single available suggestion
            alreadyAssignedReviewerIds.isEmpty() && approvalRules.isEmpty() && suggestions.isNotEmpty() ->
                suggestions.filter { !unavailableIds.contains(it.id) }.filterOutAbsent(absences).take(1)
                    .map { PrefilledSlot(it) }
            approvalRules.isNotEmpty() -> {
                // With rules present but no rule or code-owner suggestions, nothing is prefilled,
                // even if slots are empty.
                if (suggestedReviewers.ruleSuggestions.isEmpty() && suggestedReviewers.codeOwnerSuggestions.isNullOrEmpty()) {
                    // No rule or code owner suggestions to prefill slots from
                    emptyList()
                } else {
                    approvalRules.flatMap { approvalRuleVM ->
                        val approval = approvalRuleVM.approval
                        // A quality-gate rule takes the first rule suggestion whose `approvedBy`
                        // has the same set of entries, ignoring order and repeats. A code-owner
                        // group takes the first suggestion whose pattern it contains.
                        val approvalRuleSuggestedReviewers =
                            when (approval) {
                                is QualityGateApproval -> suggestedReviewers.ruleSuggestions.find { suggestion ->
                                    approval.approvedBy.toSet() == suggestion.approvedBy.toSet()
                                }?.profiles
                                is GroupedQualityGateCodeOwnersApproval -> suggestedReviewers.codeOwnerSuggestions?.find { suggestion ->
                                    approval.patterns.contains(suggestion.pattern)
                                }?.profiles
                                else -> null
                            }
                                ?.filter { !unavailableIds.contains(it.id) }
                                ?.filterOutAbsent(absences)
                                ?.toMutableList()
                        // Fill each empty slot with the next suggested reviewer of its rule
                        approvalRuleVM.slots.mapIndexedNotNull { index, profile ->
                            if (profile.live == null && !approvalRuleSuggestedReviewers.isNullOrEmpty()) {
                                val controlType =
                                    when (approval) {
                                        is QualityGateApproval -> RequiredReviewerSlot(index, approvalRuleVM as ApprovalRuleVM<QualityGateApproval>)
                                        is GroupedQualityGateCodeOwnersApproval -> CodeOwnerSlot(approvalRuleVM as ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>)
                                        else -> null
                                    }
                                // The non-empty check above ensures `removeAt(0)` has an element,
                                // and removing it keeps the same person out of a second slot of
                                // this rule.
                                controlType?.let { PrefilledSlot(approvalRuleSuggestedReviewers.removeAt(0), it) }
                            } else {
                                null
                            }
                        }
                    }
                }
            }
            else -> emptyList()
        }

        // Prefilled slots appear only for users who may edit and while `showPrefilledReviewers` is
        // true; when nothing is left to prefill, the flag is switched off here and the list stays
        // empty until it is set back to true.
        if (hasEditingPermission && showPrefilledReviewers.live) {
            if (possiblePrefilledControls.isEmpty()) {
                showPrefilledReviewers.value = false
                emptyList()
            } else {
                possiblePrefilledControls
            }
        } else {
            emptyList()
        }
    }

    override val showPrefilledReviewers = mutableProperty(true)

    /**
     * Optional reviewers always stay; a required or code-owner slot is dropped while a shown
     * prefilled slot refers to an equal control, so one slot is never displayed twice.
     */
    override val reviewersControls: Property<List<SmallReviewerListSelectorControl>> = derived {
        val shownPrefilledSlots = prefilledReviewersControls.live
        controls.live.filter { control ->
            when (control) {
                is OptionalReviewer -> true
                is RequiredReviewerSlot, is CodeOwnerSlot -> !shownPrefilledSlots.any { it.requiredSlot == control }
            }
        }
    }

    /**
     * False when there is no merged rule; true if it lists any external statuses or automation
     * jobs.
     */
    override val hasAutomatedReviewer: Property<Boolean> = derived {
        qualityGateMergedRule?.externalStatuses?.isNotEmpty() == true || qualityGateMergedRule?.automationJobs?.isNotEmpty() == true
    }

    /**
     * `findLast` returns the last match. Optional reviewers match on the whole ref, while slots
     * match on the id of the profile currently in the slot.
     */
    override val myReviewerControl = derived {
        controls.live.findLast { control ->
            when (control) {
                is OptionalReviewer -> control.participant.user == meRef
                is RequiredReviewerSlot -> control.profile.live?.id == meRef.id
                is CodeOwnerSlot -> control.profile.live?.id == meRef.id
            }
        }
    }

    /**
     * Reports loading until both the rule counters and the matched reviewers have loaded.
     */
    override val readiness = combineLoading(
        listOf(
            approvalRuleCountersAsync,
            matchedReviewerItemsAsync
        )
    )

    /**
     * Uses the prefilled slots visible at call time; prefilled items with no `requiredSlot` (the
     * single no-rule suggestion) are sent as plain reviewers.
     */
    override suspend fun applyAllSuggestions() {
        dataProvider.addReviewParticipants(
            projectRef.value.identifier,
            ReviewIdentifier.Id(participantsRef.id),
            this.prefilledReviewersControls.value.map { prefilled ->
                ReviewerParam(
                    prefilled.suggestedReviewer.id,
                    when (val slotType = prefilled.requiredSlot) {
                        is RequiredReviewerSlot -> {
                            // This cast holds because `RequiredReviewerSlot` prefills are only
                            // created for `QualityGateApproval` rules.
                            val rule = slotType.ruleModel.approval as QualityGateApproval
                            CodeReviewParticipantQualityGateSlot(
                                rule.approvedBy,
                                slotType.index,
                            )
                        }
                        is CodeOwnerSlot -> {
                            // Likewise, `CodeOwnerSlot` prefills only come from grouped code-owner
                            // approvals.
                            val ruleModel = slotType.ruleModel.approval as GroupedQualityGateCodeOwnersApproval
                            CodeReviewParticipantCodeOwnerSlot(
                                ruleModel.getApprovalRule().approvedBy
                            )
                        }
                        is OptionalReviewer -> null
                        null -> null
                    },
                )
            }
        )
        // Suspends until the matched-reviewer loading property reports loaded, so the caller
        // resumes after the participant list has been matched.
        matchedReviewerItemsAsync.awaitLoaded(lifetime)
    }

    override suspend fun addReviewer(profile: Ref<TD_MemberProfile>) {
        dataProvider.addReviewParticipants(
            projectRef.value.identifier,
            ReviewIdentifier.Id(participantsRef.id),
            listOf(ReviewerParam(profile.id))
        )
        matchedReviewerItemsAsync.awaitLoaded(lifetime)
    }

    /**
     * Unlike the add methods, this does not wait for the matched reviewers to reload.
     */
    override suspend fun removeReviewer(profile: Ref<TD_MemberProfile>) {
        dataProvider.removeReviewParticipant(
            projectRef.value.identifier,
            ReviewIdentifier.Id(participantsRef.id),
            profile.identifier,
            CodeReviewParticipantRole.Reviewer
        )
    }

    /**
     * The three closures fill, in order, the merge-request reviewer lookup, the general reviewer
     * lookup and the absence lookup of the extension below.
     */
    override fun getOptionalReviewersDropdownListState(lifetime: Lifetime): XFilteredListState<ParticipantSelectorItem> =
        getOptionalReviewersDropdownListState(
            connectionStatusSource,
            reviewRef,
            lifetime,
            SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure(dataProvider),
            SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure2(dataProvider),
            SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure3(dataProvider)
        )

    /**
     * Slot matching runs only for merge requests whose merged rule has both approvals and
     * code-owner approvals; otherwise every reviewer comes back with a null slot, including when
     * only one of the two lists exists.
     */
    private suspend fun getMatchedReviewers(participants: CodeReviewParticipants): List<MatchedReviewer> {
        val reviewerParticipants = participants.reviewers
        val qualityGateApprovals =
            qualityGateMergedRule?.approvals
        val qualityGateCodeOwnersApprovals = qualityGateMergedRule?.codeOwnersApproval
            ?.filterOutPreApproved()
            ?.group()
        val review = reviewRef.resolve()

        return if (review is MergeRequestRecord && qualityGateApprovals != null && qualityGateCodeOwnersApprovals != null) {
            // The provider reports which of the listed rules each reviewer satisfies (quality-gate
            // rules first, then code-owner rules), keyed here by user ref for
            // `matchReviewersToSlots`.
            val approvalRules = dataProvider.getMatchingApprovalRules(
                projectRef.value.identifier,
                review.branchPair.repository,
                qualityGateApprovals.map { ApprovalRule(it.approvedBy) } + qualityGateCodeOwnersApprovals.map { it.getApprovalRule() },
                reviewerParticipants.map { it.user.identifier }
            ).associateBy({ it.user }, { it.matchingRules })

            matchReviewersToSlots(qualityGateApprovals, qualityGateCodeOwnersApprovals, reviewerParticipants, approvalRules)
        } else {
            reviewerParticipants.map { MatchedReviewer(it, null) }
        }
    }

    private fun Lifetimed.approvalRuleVM(approval: QualityGateApproval): ApprovalRuleVM<QualityGateApproval> =
        SmallReviewerListSelectorVMImplApprovalRuleVMClosure2(this, this@SmallReviewerListSelectorVMImpl, approval)

    private fun Lifetimed.approvalRuleVM(approval: GroupedQualityGateCodeOwnersApproval): ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval> {
        val approvalRule = approval.getApprovalRule()
        return SmallReviewerListSelectorVMImplApprovalRuleVMClosure(this, this@SmallReviewerListSelectorVMImpl, approval, approvalRule)
    }
}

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
    // Each code-owner group yields at most one slot; `mapNotNull` drops groups that no reviewer
    // satisfies. A reviewer who already holds a slot with the same rule set and still satisfies
    // the rule wins over the first eligible reviewer.
    val codeOwnerSlots = codeOwnerApprovals.mapNotNull { approval ->
        val rule = approval.getApprovalRule()
        val approvedReviewers = reviewers.filter { rulesByReviewer[it.user]?.contains(rule) == true }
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

    // Each quality-gate rule yields slots with indexes from 0 up to `minApprovals` - 1, and an
    // index is left out when nobody can fill it.
    val slots = requiredApprovals.flatMap { approval ->
        val approvedReviewers = reviewers.filter { rulesByReviewer[it.user]?.contains(approval.approvalRule) == true }
        // Maps a reviewer's existing slot index for this rule to that reviewer; if two reviewers
        // claim the same index, `toMap` keeps the later one.
        val reservedPlaceReviewers = approvedReviewers.mapNotNull {
            it.qualityGateSlots?.firstOrNull { slot ->
                approval.approvedBy.toSet() == slot.rule.toSet()
            }?.let { rule ->
                rule.index to it
            }
        }.toMap()
        // These are eligible reviewers with no reservation for this rule, used in participant
        // order to fill the unreserved indexes.
        val otherReservationReviewers =
            reviewers.minus(reservedPlaceReviewers.values).filter {
                rulesByReviewer[it.user]?.contains(approval.approvalRule) == true
            }.toMutableList()
        (0 until approval.minApprovals).mapNotNull { index ->
            val reviewer = when {
                reservedPlaceReviewers.containsKey(index) -> reservedPlaceReviewers.getValue(index)
                otherReservationReviewers.isNotEmpty() -> otherReservationReviewers.removeAt(0)
                else -> null
            }
            reviewer?.let { CodeReviewParticipantQualityGateSlot(approval.approvedBy, index) to it }
        }
    }
    // One participant may fill several slots across rules and so appear in several entries of the
    // result.
    val selected = codeOwnerSlots + slots
    val requiredReviewers = selected.map { it.second }.toSet()
    // Anyone holding at least one slot is excluded here, so optional reviewers are exactly those
    // matched to no slot.
    val optionalReviewers = reviewers.filter { !requiredReviewers.contains(it) }

    return optionalReviewers.map { MatchedReviewer(it, null) } +
            selected.map { (place, r) -> MatchedReviewer(r, place) }
}

/**
 * Builds the paged, text-filtered list of possible reviewers for the dropdown, keyed by profile id
 * and converted into selector items.
 */
fun ReviewerSelectorVM.getOptionalReviewersDropdownListState(
    client: ConnectionStatusSource,
    reviewRef: Ref<CodeReviewRecord>,
    lifetime: Lifetime,
    possibleReviewersForMergeRequestFn: suspend (
        project: ProjectIdentifier,
        gitRepositoryId: String,
        targetBranchHead: String,
        batch: BatchInfo,
        matcher: String,
        sourceBranchHead: String,
        reviewId: ReviewIdentifier
    ) -> Batch<PossibleReviewer>,
    possibleReviewersFn: suspend (
        batch: BatchInfo,
        project: ProjectIdentifier,
        matcher: String,
        hideYourself: Boolean,
    ) -> Batch<Ref<TD_MemberProfile>>,
    absenceProvider: suspend (TD_MemberProfile) -> AbsenceInfo?,
): XFilteredListState<ParticipantSelectorItem> {
    // Merge requests query by repository and branch heads; other reviews use the general lookup
    // with `hideYourself` set to true.
    val batchFn: suspend (ClientMatcher, BatchInfo) -> Batch<PossibleReviewer> = { cm, bi ->
        val reviewRecord = reviewRef.resolve()
        if (reviewRecord is MergeRequestRecord) {
            possibleReviewersForMergeRequestFn(
                projectIdentifier.value,
                reviewRecord.branchPair.repository,
                reviewRecord.branchPair.targetBranchHead,
                bi,
                cm.text,
                reviewRecord.branchPair.sourceBranchHead,
                reviewRecord.identifier
            )
        } else {
            val batch = possibleReviewersFn(bi, projectIdentifier.value, cm.text, true)

            // Keeps the batch's `next` and `totalCount` and wraps each profile as a
            // `PossibleReviewer` with an empty list, so both branches return the same item type.
            Batch(batch.next, batch.totalCount, batch.data.map {
                PossibleReviewer(it, emptyList())
            })
        }
    }
    // Each loaded batch is turned into selector items using the current matcher and the absence
    // lookup.
    val itemsFn: suspend (List<PossibleReviewer>, ClientMatcher) -> List<ParticipantSelectorItem> =
        { items, matcher ->
            items.toReviewerSelectorItems(matcher, absenceProvider)
        }
    // `keyFn` identifies items by profile id, so a profile returned in two batches is treated as
    // the same item.
    return xFilteredListStateOnFluxBatch(
        lifetime,
        client,
        keyFn = { it.profile.id },
        batchFn = batchFn
    ).transform(itemsFn)
}
