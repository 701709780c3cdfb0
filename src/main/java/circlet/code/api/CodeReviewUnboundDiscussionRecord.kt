package circlet.code.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A discussion of a review that is not bound to code.
 */
@ApiSerializable
data class CodeReviewUnboundDiscussionRecord(
    override val id: String,
    val resolved: Boolean?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
