package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The result of a merge through the HTTP route, with the same fields as [GitMergeResult].
 */
@ApiSerializable
data class GitMergeResultHttp(
    val status: GitMergeStatus,
    val message: String,
    val resultCommitId: String?
)
