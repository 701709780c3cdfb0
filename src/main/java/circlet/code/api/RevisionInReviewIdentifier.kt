package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit of a review as the HTTP routes name it.
 */
@ApiSerializable
data class RevisionInReviewIdentifier(val repository: String, val revision: String) {
    /**
     * revision becomes commitId; only the field names differ.
     */
    fun toRevisionInReview(): ReviewCommitIn = ReviewCommitIn(repository, revision)
}
