/*
 * Names five discussion kinds, matching the five counts in DiscussionCounter.
 */
package circlet.code.api

enum class DiscussionType {
    UNRESOLVED,
    RESOLVED,
    UNRESOLVED_SUGGESTED_EDITS,
    ACCEPTED_SUGGESTED_EDITS,
    REJECTED_SUGGESTED_EDITS
}
