/*
 * Declares the view model contract for the compact reviewer list. Read-only properties expose the
 * review, participant controls, merge preview, commit status and job runs, while mutable ones let
 * the view open the dropdown and toggle prefilled reviewers.
 */
package circlet.code.review.reviewerSelector

import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.review.CommitStatusVM
import circlet.code.review.MergePreview
import circlet.code.review.MergeRequestJobExecutionListVM
import circlet.platform.api.Ref
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property

interface SmallReviewerListSelectorVM : ReviewerSelectorVM {
    val participantsRef: Ref<CodeReviewParticipants>
    val reviewRef: Ref<CodeReviewRecord>
    val reviewerDropdownOpen: MutableProperty<Boolean>
    /**
     * The list itself is nullable, so the view has to treat null apart from an empty list.
     */
    val prefilledReviewersControls: Property<List<PrefilledSlot>?>
    val showPrefilledReviewers: MutableProperty<Boolean>
    val reviewersControls: Property<List<SmallReviewerListSelectorControl>>
    val hasAutomatedReviewer: Property<Boolean>
    val myReviewerControl: Property<SmallReviewerListSelectorControl?>
    val readiness: Property<LoadingValue<Any?>>
    val mergePreview: Property<MergePreview?>
    val commitStatusModel: Property<CommitStatusVM?>
    val jobExecutionsModel: Property<MergeRequestJobExecutionListVM?>
    val hasEditingPermission: Boolean
    suspend fun applyAllSuggestions()
}
