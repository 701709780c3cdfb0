/*
 * Refs to workspaces, serialized together as one list.
 */
package circlet.rd.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class PersonalWorkspacesForWidgets(
    val refs: List<Ref<Rd_Workspace>>
)
