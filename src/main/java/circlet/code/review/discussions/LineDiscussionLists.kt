package circlet.code.review.discussions

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.property
import circlet.platform.client.resolveOrNull
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.RefComparableList
import runtime.reactive.derived
import runtime.reactive.property
import runtime.reactive.property.map
import runtime.reactive.refComparable

// The lists of one line of a file (FileLineDiscussionsVMImpl): the discussions and drafts given
// for a line are those whose lines include it.

/**
 * The discussions crossing the line, the first line first.
 */
fun <TRange : LineRangeBase<TLine>, TLine> intersectingDiscussions(
    lifetimed: Lifetimed,
    discussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>
): Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?> = lifetimed.map(discussions) { it }

/**
 * The discussions whose last line is [lineNumber]: the line they are shown under.
 */
fun <TRange : LineRangeBase<TLine>, TLine> endLineDiscussions(
    lifetimed: Lifetimed,
    discussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>,
    lineNumber: TLine
): Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?> = lifetimed.derived {
    // A discussion with no lines has no last line, so it is shown under none; a null list stays
    // null.
    discussions.live?.filter { it.lineNumbers.live.lastOrNull() == lineNumber }?.refComparable()
}

fun <TRange : LineRangeBase<TLine>, TLine> endLineDrafts(
    lifetimed: Lifetimed,
    drafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?>,
    lineNumber: TLine
): Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?> = lifetimed.derived {
    // Same rule as endLineDiscussions, for drafts.
    drafts.live?.filter { it.lineNumbers.live.lastOrNull() == lineNumber }?.refComparable()
}

/**
 * The ranges to mark around the line: those of the drafts, then those of the discussions whose
 * range is known; resolved and decided discussions are marked as settled.
 */
fun <TRange : LineRangeBase<TLine>, TLine> highlightedRanges(
    lifetimed: Lifetimed,
    discussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>,
    drafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?>
): Property<RefComparableList<DiscussionLineRange<TRange, TLine>>?> = lifetimed.derived {
    val discussionList = discussions.live
    val draftList = drafts.live
    // Null only while both lists are; a single null list counts as empty.
    if (discussionList == null && draftList == null) return@derived null
    val draftRanges = draftList.orEmpty().map { draft ->
        DiscussionLineRange(draft.lineNumberRange.live, draft.lineNumbers.live, draft, null, draft.isHighlighted, property(CodeLineOverlayType.DRAFT))
    }
    // Discussions whose range is not known are left unmarked.
    val discussionRanges = discussionList.orEmpty().mapNotNull { discussion ->
        val range = discussion.lineNumberRange.live ?: return@mapNotNull null
        // The type follows state by itself, so a change of state recolors the mark without
        // rebuilding this list.
        val type = map(discussion.state) { state ->
            if (state == DiscussionState.UNRESOLVED || state == DiscussionState.OPEN_SUGGESTION) CodeLineOverlayType.DISCUSSION
            else CodeLineOverlayType.RESOLVED_DISCUSSION
        }
        DiscussionLineRange(range, discussion.lineNumbers.live, null, discussion.discussionId, discussion.isHighlighted, type)
    }
    (draftRanges + discussionRanges).refComparable()
}

/**
 * The messages of the discussions, counting my messages still being sent; a discussion whose
 * channel the client does not hold counts none.
 */
fun <TRange : LineRangeBase<TLine>, TLine> discussionLineMessageCounter(
    lifetimed: Lifetimed,
    discussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>,
    @Suppress("UNUSED_PARAMETER") client: KCircletClient,
    meRef: Ref<TD_MemberProfile>
): Property<Int> = lifetimed.derived {
    // Records are read live, so the sum is computed again whenever one changes; the client is not
    // used.
    discussions.live.orEmpty().sumOf { discussion ->
        val record = discussion.propagatedDiscussion.discussion.property().live
        record.channel.resolveOrNull()?.getMessagesCount(meRef) ?: 0
    }
}
