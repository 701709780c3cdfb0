package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * [resultCommitIds] are the rebased commits in order, the last one being the new head.
 */
@ApiSerializable
data class GitRebaseResult(
    val success: Boolean,
    val message: String,
    val resultCommitIds: List<String>
)
