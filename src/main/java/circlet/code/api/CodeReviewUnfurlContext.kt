/*
 * Carries only the id of a review, as a serializable value.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class CodeReviewUnfurlContext(val reviewId: String)
