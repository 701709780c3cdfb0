/*
 * A workspace as plain values: projectId is a string, and IDE type, state, VCS data and resources
 * sit inline rather than behind refs.
 */
package circlet.rd.api

import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdWorkspaceWithoutRefs(
    val id: String,
    val ideType: IdeType,
    val name: String,
    val state: RdWorkspaceState,
    val projectId: String,
    val number: Int,
    val externalId: String,
    val vcsData: RdWorkspaceVcsData?,
    val resources: RdWorkspaceResources,
    val created: KDateTime,
    val updated: KDateTime,
    val ideVersion: String?
)
