package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import runtime.batch.Batch

/**
 * The first batch of a project's workspaces made from one repository.
 */
@ApiSerializable
data class WorkspacesInProjectRecordItem(
    val repositoryId: String?,
    val workspacesBatch: Batch<Ref<Rd_Workspace>>
)
