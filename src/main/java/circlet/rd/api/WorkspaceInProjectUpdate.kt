package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * One workspace of a project was added or changed; repositoryId is null for one made from no repository.
 */
@ApiSerializable
data class WorkspaceInProjectUpdate(
    val repositoryId: String?,
    val workspaceRef: Ref<Rd_Workspace>
)
