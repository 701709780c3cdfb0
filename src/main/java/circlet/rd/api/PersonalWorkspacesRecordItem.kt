/*
 * A project's workspace refs held as a Batch, the paged form that BatchInfo requests elsewhere.
 */
package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import runtime.batch.Batch

@ApiSerializable
data class PersonalWorkspacesRecordItem(
    val projectId: String,
    val workspacesBatch: Batch<Ref<Rd_Workspace>>
)
