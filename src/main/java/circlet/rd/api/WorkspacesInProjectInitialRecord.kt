/*
 * Initial value of both project workspaces channels: a list of per-repository items.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkspacesInProjectInitialRecord(
    val items: List<WorkspacesInProjectRecordItem>
)
