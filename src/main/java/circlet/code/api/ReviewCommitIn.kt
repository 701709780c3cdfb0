package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit of a review.
 */
@ApiSerializable
data class ReviewCommitIn(val repository: String, val commitId: String)
