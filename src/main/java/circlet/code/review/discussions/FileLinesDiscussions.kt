package circlet.code.review.discussions

/**
 * The discussions of a file, line by line.
 */
interface FileLinesDiscussions<TRange : LineRangeBase<TLine>, TLine> {
    fun getDiscussionsForLine(lineNumber: TLine): FileLineDiscussionsVM<TRange, TLine>
    /**
     * Same lookup, but may give null instead of a list.
     */
    fun getDiscussionsForLineOrNull(lineNumber: TLine): FileLineDiscussionsVM<TRange, TLine>?
}
