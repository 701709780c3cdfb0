/*
 * Short view of a workspace: id, number, name, project ref and nullable VCS data.
 */
package circlet.rd.api

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdWorkspacePreview(
    val id: String,
    val number: Int,
    val name: String,
    val project: Ref<PR_Project>,
    val vcsData: RdWorkspaceVcsData?
)
