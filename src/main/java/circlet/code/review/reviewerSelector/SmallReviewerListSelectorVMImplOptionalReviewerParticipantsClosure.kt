/*
 * Keeps, in their order, the participants of the matched reviewers that fill no quality gate
 * place: the optional reviewers.
 */
package circlet.code.review.reviewerSelector

import circlet.code.api.CodeReviewParticipant

internal object SmallReviewerListSelectorVMImplOptionalReviewerParticipantsClosure : (List<MatchedReviewer>) -> List<CodeReviewParticipant> {
    override fun invoke(matched: List<MatchedReviewer>): List<CodeReviewParticipant> =
        matched.filter { it.matchingSlot == null }.map { it.participant }
}
