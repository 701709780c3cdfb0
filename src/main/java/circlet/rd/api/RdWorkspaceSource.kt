/*
 * Either a named repository's branch at a revision, or a merge request picked by number.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a new workspace checks out.
 */
@ApiSerializable
sealed class RdWorkspaceSource {
    data class Branch(val branchName: String, val repoName: String, val revision: String) : RdWorkspaceSource()

    data class MergeRequest(val number: Int) : RdWorkspaceSource()
}
