/*
 * Names two states of a code review: Opened or Closed.
 */
package circlet.code.api

enum class CodeReviewState {
    Opened,
    Closed
}
