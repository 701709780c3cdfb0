package circlet.code.api

/**
 * The records of a review live in the arena of its own: this prefix and the review id.
 */
object CodeReviewArenaV2 {
    /**
     * The arena id is this prefix plus the review id. A review with id "abc" lives in
     * "CodeReviewV2-abc".
     */
    const val prefix = "CodeReviewV2-"
}
