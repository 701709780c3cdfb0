/*
 * Names two roles a review participant can have: Author or Reviewer.
 */
package circlet.code.api

enum class CodeReviewParticipantRole {
    Author,
    Reviewer
}
