package circlet.code.review.discussions

/**
 * Lines of a diff; the ends may lie on different sides.
 */
data class DiffLineRange(override val start: DiffLineNumber, override val endInclusive: DiffLineNumber) : LineRangeBase<DiffLineNumber>
