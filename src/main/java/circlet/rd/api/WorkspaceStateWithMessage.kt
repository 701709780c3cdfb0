/*
 * A workspace state paired with a message string.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkspaceStateWithMessage(
    val state: RdWorkspaceState,
    val message: String
)
