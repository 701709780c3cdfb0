package circlet.code.api

/**
 * The verdict of a reviewer.
 */
enum class ReviewerState {
    /**
     * Nullable wherever it is used, so a reviewer may have neither verdict.
     */
    Accepted,
    Rejected
}
