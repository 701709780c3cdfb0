package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A null workspaceRef: no workspace runs on the branch any more.
 */
@ApiSerializable
data class RunningWorkspacesInRepositoryUpdate(
    val branch: String,
    val workspaceRef: Ref<Rd_Workspace>?
)
