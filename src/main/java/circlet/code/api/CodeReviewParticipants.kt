package circlet.code.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The participants of the review with the same id.
 */
@ApiSerializable
data class CodeReviewParticipants(
    override val id: String,
    val participants: List<CodeReviewParticipant>?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
