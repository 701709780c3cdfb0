/*
 * Picks a workspace in one of three ways, matching the service's separate lookups: by id, by
 * external id, or by project and number.
 */
package circlet.rd.api

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
sealed class WorkspaceIdentifier {
    data class Id(val id: String) : WorkspaceIdentifier()

    data class ExternalId(val externalId: String) : WorkspaceIdentifier()

    /**
     * The workspace with this number among its project's.
     */
    data class ByProject(val project: ProjectIdentifier, val number: Int) : WorkspaceIdentifier()
}
