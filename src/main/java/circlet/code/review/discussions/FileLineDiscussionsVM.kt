/*
 * Declares a contract for one file line, exposing reactive properties that hold lists of
 * discussions, drafts and highlighted ranges, a message count and a visibility flag, plus one
 * action.
 */
package circlet.code.review.discussions

import runtime.reactive.Property
import runtime.reactive.RefComparableList

/**
 * TRange is bound to LineRangeBase over the same TLine, so every range type matches the line type.
 */
interface FileLineDiscussionsVM<TRange : LineRangeBase<TLine>, TLine> {
    val lineNumber: TLine
    /**
     * The list is nullable, so null is a distinct state from an empty list.
     */
    val intersectingDiscussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>
    val intersectingDrafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?>
    val endLineDiscussions: Property<RefComparableList<FileLineDiscussionVM<TRange, TLine>>?>
    val endLineDrafts: Property<RefComparableList<FileDiscussionDraftVM<TRange, TLine>>?>
    val messageCounter: Property<Int>
    val highlightedRanges: Property<RefComparableList<DiscussionLineRange<TRange, TLine>>?>
    val isNotEmptyAndShown: Property<Boolean>

    fun showDiscussions()
}
