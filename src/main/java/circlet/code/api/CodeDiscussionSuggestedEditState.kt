/*
 * Names two outcomes a suggested edit can take: Accepted or Rejected.
 */
package circlet.code.api

enum class CodeDiscussionSuggestedEditState {
    Accepted,
    Rejected
}
