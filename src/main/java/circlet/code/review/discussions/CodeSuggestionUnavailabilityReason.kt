/*
 * The reasons a code suggestion cannot be offered on the chosen lines.
 */
package circlet.code.review.discussions

enum class CodeSuggestionUnavailabilityReason {
    NOT_MERGE_REQUEST,
    MERGE_REQUEST_IS_CLOSED,
    NO_PERMISSION,
    NO_LINES_TO_SUGGEST
}
