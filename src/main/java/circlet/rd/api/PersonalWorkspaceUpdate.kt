/*
 * Points to one workspace of a project, by project id and workspace ref.
 */
package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class PersonalWorkspaceUpdate(
    val projectId: String,
    val workspaceRef: Ref<Rd_Workspace>
)
