/*
 * Derives four reactive lists for one project from the shared base view model's participation
 * records. Each emission of meParticipantList that carries a value recomputes all four in the init
 * block and then marks the widget loaded. Emissions without a value are skipped, so the earlier
 * lists stay.
 */
package circlet.code.mobile

import circlet.client.api.PR_Project
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewState
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.review.widget.ReviewListWidgetVMImpl
import circlet.mobile.DashboardWidgetVMBase
import circlet.platform.client.property
import circlet.platform.client.resolve
import circlet.ui.CircletFontIconTypeface
import libraries.coroutines.extra.Lifetime
import platform.client.ui.FontIcon
import runtime.reactive.Property
import runtime.reactive.getOrNull
import runtime.reactive.mutableProperty

class ReviewDashboardWidgetVM(
    val lifetime: Lifetime,
    titleSuffix: String,
    baseVm: ReviewListWidgetVMImpl,
    val project: PR_Project,
) : DashboardWidgetVMBase() {
    override val title: String = "Review$titleSuffix"
    override val icon: FontIcon = CircletFontIconTypeface.CODE_REVIEW

    private val reviewsImpl = mutableProperty<List<MeCodeReviewParticipantRecord>>(emptyList())
    val reviews: Property<List<MeCodeReviewParticipantRecord>> = reviewsImpl

    private val needingMyReviewReviewsImpl = mutableProperty<List<ReviewListItem>>(emptyList())
    val needingMyReviewReviews: Property<List<ReviewListItem>> = needingMyReviewReviewsImpl

    private val needingMyAttentionReviewsImpl = mutableProperty<List<ReviewListItem>>(emptyList())
    val needingMyAttentionReviews: Property<List<ReviewListItem>> = needingMyAttentionReviewsImpl

    private val includesMyChangesImpl = mutableProperty<List<ReviewListItem>>(emptyList())
    val includesMyChanges: Property<List<ReviewListItem>> = includesMyChangesImpl

    init {
        // The subscription lasts as long as the given lifetime, so the lists keep following the
        // base view model.
        baseVm.meParticipantList.forEach(lifetime) { meCodePRs ->
            val meParticipantPRRecords = meCodePRs.getOrNull() ?: return@forEach
            val inOpenReviews =
                meParticipantPRRecords
                    .filter {
                        it.role != null && it.review.property().value.state == CodeReviewState.Opened && project.id == it.review.resolve().projectId
                    }
            reviewsImpl.value = inOpenReviews
            // Drops turn-based reviews where theirTurn is false and any record where my reviewer
            // state is already set. The rest are sorted newest first because b is compared before
            // a, so createdAt 5 precedes 3. They are then split by role.
            val (needingMyReviewReviews, needingMyAttentionReviews) =
                inOpenReviews
                    .asSequence()
                    .filter {
                        // Filter out
                        // - TurnBased reviews when it is not their turn
                        // - Reviews where my approve/reject state already set
                        (it.theirTurn != false || it.review.resolve().turnBased == false) && it.reviewerState == null
                    }
                    .map {
                        ReviewListItem(it.review.property().value, it.participants.property().value, it)
                    }
                    .sortedWith { a, b -> compareValues(b.review.createdAt, a.review.createdAt) }
                    .partition { it.meParticipant.role == CodeReviewParticipantRole.Reviewer }

            // Reviewer records form this list; every other role, such as Author, goes to the
            // attention list.
            needingMyReviewReviewsImpl.value = needingMyReviewReviews
            needingMyAttentionReviewsImpl.value = needingMyAttentionReviews


            // Built from all records, not inOpenReviews, so authored open reviews appear even when
            // the turn or reviewer-state rules above would drop them. This list is also sorted
            // newest first.
            includesMyChangesImpl.value =
                meParticipantPRRecords
                    .filter {
                        it.role == CodeReviewParticipantRole.Author &&
                                it.review.property().value.state == CodeReviewState.Opened &&
                                project.id == it.review.resolve().projectId
                    }
                    .map {
                        ReviewListItem(it.review.property().value, it.participants.property().value, it)
                    }
                    .sortedWith { a, b -> compareValues(b.review.createdAt, a.review.createdAt) }

            // Set only after all four lists are assigned, so a reader who sees loaded also sees
            // this emission's lists.
            loadedImpl.value = true
        }
    }
}
