package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.serialization.ApiSerializable

/**
 * A filter of the worker list: the workers of a project, or those of the whole organization.
 */
@ApiSerializable
sealed class WorkerScopeFilter {
    data class Project(val project: ProjectIdentifier) : WorkerScopeFilter()

    /**
     * Carries no data; findAll takes a list, so this can be combined with Project filters.
     */
    object OrganizationOnly : WorkerScopeFilter()
}
