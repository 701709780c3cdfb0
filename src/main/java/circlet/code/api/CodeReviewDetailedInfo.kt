/*
 * Pairs a Ref to a CodeReviewRecord with a Ref to CodeReviewParticipants.
 */
package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class CodeReviewDetailedInfo(
    val shortInfo: Ref<CodeReviewRecord>,
    val participants: Ref<CodeReviewParticipants>
)
