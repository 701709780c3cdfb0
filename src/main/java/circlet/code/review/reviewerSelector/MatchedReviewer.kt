package circlet.code.review.reviewerSelector

import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantSlotBase

/**
 * A reviewer and the place of the quality gate they fill; null for an optional reviewer.
 */
data class MatchedReviewer(val participant: CodeReviewParticipant, val matchingSlot: CodeReviewParticipantSlotBase?)
