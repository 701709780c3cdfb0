/*
 * Orders code review participants newest first by comparing b.addedAt against a.addedAt, reversing
 * natural order.
 */
package circlet.code.review.reviewerSelector

import circlet.code.api.CodeReviewParticipant

class SmallReviewerListSelectorVMImplControlsInvokeInlinedSortedByDescendingClosure1x1 : Comparator<CodeReviewParticipant> {
    override fun compare(a: CodeReviewParticipant, b: CodeReviewParticipant): Int = compareValues(b.addedAt, a.addedAt)
}
