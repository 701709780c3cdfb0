package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An edit suggested with a new discussion: [suggestedContent] replaces the lines from
 * [startLineIndex] to [endLineIndex] of [path] as of [commitId].
 */
@ApiSerializable
data class CodeDiscussionSuggestedEditRequest(
    val path: String,
    val commitId: String,
    val startLineIndex: Int,
    val endLineIndex: Int,
    val suggestedContent: String
)
