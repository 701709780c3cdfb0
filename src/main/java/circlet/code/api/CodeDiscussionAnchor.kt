package circlet.code.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/**
 * Where a code discussion sits: a line of [filename] as of [revision]. [line] counts in the new
 * file, [oldLine] in the old one; a discussion on a whole file has neither.
 */
@ApiSerializable
data class CodeDiscussionAnchor(
    val project: ProjectKey,
    val repository: String,
    val revision: String,
    val filename: String?,
    val line: Int?,
    val oldLine: Int?
)
