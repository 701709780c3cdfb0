/*
 * Builds the view model for one line of a reviewed file. It takes reactive lists of discussions
 * and drafts and derives the ones that end on this line, a message count, a shown flag and the
 * ranges to highlight. Each derived property gets this object as its lifetime owner.
 * showDiscussions expands the discussions that end on the line.
 */
package circlet.code.review.discussions

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.RefComparableList
import runtime.reactive.derived

class FileLineDiscussionsVMImpl<TRange : LineRangeBase<TLine>, TLine> (
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    private val meRef: Ref<TD_MemberProfile>,
    globalShowDiscussions: Property<Boolean>,
    discussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>,
    intersectingDrafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?>,
    override val lineNumber: TLine
) : FileLineDiscussionsVM<TRange, TLine>, Lifetimed
{
    override val intersectingDrafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?> = intersectingDrafts
    override val intersectingDiscussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?> = intersectingDiscussions(this, discussions)
    override val endLineDiscussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?> = endLineDiscussions(this, discussions, lineNumber)
    override val endLineDrafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?> = endLineDrafts(this, intersectingDrafts, lineNumber)

    // Kotlin runs property initialisers top to bottom, so this and the later derived properties
    // must stay below the fields they read, or they would receive an unset field.
    override val messageCounter: Property<Int> = discussionLineMessageCounter(this, endLineDiscussions, client, meRef)

    // Shown when any discussion at this line is expanded or any draft shows more than its selection.
    override val isNotEmptyAndShown: Property<Boolean> = derived {
        endLineDiscussions.live?.any { discussion -> !discussion.isCollapsed.live } ?: false
                || endLineDrafts.live?.any { discussion -> !discussion.showSelectionOnly.live } ?: false
    }

    // Highlights are built from the intersecting lists, not the end-line lists, so ranges passing
    // through this line are included.
    override val highlightedRanges: Property<RefComparableList<DiscussionLineRange<TRange, TLine>>?> = highlightedRanges(this, intersectingDiscussions, intersectingDrafts)

    override fun showDiscussions() {
        // Resolved discussions are expanded only when every discussion on the line is resolved.
        val expandResolvedDiscussions = endLineDiscussions.value?.all { it.state.value == DiscussionState.RESOLVED } ?: false

        // For example, with one open and one resolved discussion, only the open one expands; with
        // both resolved, both expand.
        endLineDiscussions.value?.forEach { discussion ->
            if (discussion.state.value != DiscussionState.RESOLVED || expandResolvedDiscussions) {
                discussion.toggleCollapsing(false)
            }
        }
    }
}
