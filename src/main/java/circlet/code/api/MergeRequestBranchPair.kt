package circlet.code.api

import circlet.client.api.BranchInfo
import circlet.platform.api.serialization.ApiSerializable

/**
 * The branches of a merge request: [sourceBranch] is merged into [targetBranch].
 */
@ApiSerializable
data class MergeRequestBranchPair(
    val repository: String,
    val sourceBranch: String,
    val targetBranch: String,
    val sourceBranchInfo: BranchInfo?,
    val targetBranchInfo: BranchInfo?,
    val isMerged: Boolean?
)
