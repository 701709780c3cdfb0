/*
 * Groups a review, its participants and the current user's participation record into one dashboard
 * list entry.
 */
package circlet.code.mobile

import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.MeCodeReviewParticipantRecord

data class ReviewListItem(
    val review: CodeReviewRecord,
    val participants: CodeReviewParticipants,
    val meParticipant: MeCodeReviewParticipantRecord,
)
