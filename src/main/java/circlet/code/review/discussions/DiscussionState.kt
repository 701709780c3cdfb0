/*
 * States of a code discussion, including those of suggested edits.
 */
package circlet.code.review.discussions

enum class DiscussionState {
    OPEN_SUGGESTION,
    SUGGESTION_ACCEPTED,
    SUGGESTION_REJECTED,
    NOT_RESOLVABLE,
    RESOLVED,
    UNRESOLVED
}
