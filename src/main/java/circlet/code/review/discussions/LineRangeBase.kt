package circlet.code.review.discussions

/**
 * A range of lines a discussion or a draft covers, from [start] to [endInclusive].
 */
interface LineRangeBase<TLine> {
    /**
     * Both ends are inclusive; a diff range may span the two sides.
     */
    val start: TLine
    val endInclusive: TLine
}
