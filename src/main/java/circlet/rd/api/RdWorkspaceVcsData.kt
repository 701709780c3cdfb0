/*
 * Repository, branch and revision, a nullable merge request number, and whether unpushed changes
 * exist.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdWorkspaceVcsData(
    val repoName: String,
    val branchName: String,
    val revision: String,
    val mergeRequestNumber: Int?,
    val containsNotPushedChanges: Boolean
)
