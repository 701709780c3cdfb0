package circlet.code.review.discussions

/**
 * A line of a diff: line [number] of the old or the new side.
 */
data class DiffLineNumber(val number: Int, val type: Side) {
    /**
     * Saved by name in drafts, so renaming a constant breaks loading them.
     */
    enum class Side {
        OLD,
        NEW
    }
}
