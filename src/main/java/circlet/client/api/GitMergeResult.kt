package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * [resultCommitId] is the commit the merge produced, null when it produced none; [message]
 * explains a failure and may be empty.
 */
@ApiSerializable
data class GitMergeResult(
    val status: GitMergeStatus,
    val message: String,
    val resultCommitId: String?
)
