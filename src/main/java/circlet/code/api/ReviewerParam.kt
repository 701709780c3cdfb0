package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A reviewer to add, into [slot] of the quality gate when given.
 */
@ApiSerializable
data class ReviewerParam(val profileId: String, val slot: CodeReviewParticipantSlotBase? = null)
