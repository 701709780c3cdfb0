/*
 * Pairs a Ref to a code review with a message count.
 */
package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class CodeReviewWithCount(val review: Ref<CodeReviewRecord>, val messagesCount: Int)
