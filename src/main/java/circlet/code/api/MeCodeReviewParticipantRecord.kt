package circlet.code.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * The current user's part in a review.
 */
@ApiSerializable
data class MeCodeReviewParticipantRecord(
    override val id: String,
    val review: Ref<CodeReviewRecord>,
    val participants: Ref<CodeReviewParticipants>,
    val role: CodeReviewParticipantRole?,
    val theirTurn: Boolean?,
    val reviewerState: ReviewerState?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
