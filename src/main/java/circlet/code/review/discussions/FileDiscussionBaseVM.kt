package circlet.code.review.discussions

import runtime.reactive.Property

/**
 * What discussions and drafts on the lines of a file have in common: the range they cover (null
 * when it is not known) and its lines.
 */
interface FileDiscussionBaseVM<TRange : LineRangeBase<TLine>, TLine> {
    val lineNumberRange: Property<TRange?>
    /**
     * The covered lines in order; the last is where the item is shown.
     */
    val lineNumbers: Property<LinkedHashSet<TLine>>
    val isHighlighted: Property<Boolean>

    fun setHighlighted(highlighted: Boolean)
}
