package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A row of the review list.
 */
@ApiSerializable
data class CodeReviewListItem(
    val review: Ref<CodeReviewRecord>,
    val participants: Ref<CodeReviewParticipants>,
    val discussionCounter: DiscussionCounter
)
