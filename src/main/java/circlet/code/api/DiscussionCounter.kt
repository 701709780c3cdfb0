/*
 * Holds five discussion counts. The three suggested-edit counts default to 0, but
 * parse_DiscussionCounter requires all five keys.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class DiscussionCounter(
    val resolved: Int,
    val unresolved: Int,
    val unresolvedSuggestedEdits: Int = 0,
    val acceptedSuggestedEdits: Int = 0,
    val rejectedSuggestedEdits: Int = 0
)
