package circlet.code.review.discussions

/**
 * Lines of a file, by number.
 */
data class FileLineRange(val range: IntRange) : LineRangeBase<Int> {
    /**
     * An empty IntRange such as 5..3 still reports start 5 and end 3.
     */
    override val start: Int get() = range.first
    override val endInclusive: Int get() = range.last
}
