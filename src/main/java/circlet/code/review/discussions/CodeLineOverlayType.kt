package circlet.code.review.discussions

/**
 * How the lines of a range are marked: by a draft, an open discussion or a settled one.
 */
enum class CodeLineOverlayType {
    DRAFT,
    DISCUSSION,
    /**
     * Kept apart from DISCUSSION so resolved ranges can be marked differently.
     */
    RESOLVED_DISCUSSION
}
