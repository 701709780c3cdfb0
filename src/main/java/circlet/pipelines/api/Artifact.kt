package circlet.pipelines.api

import circlet.client.api.packages.GlobalPackageRepository
import circlet.client.api.packages.ProjectPackageRepository
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A package a run published or consumed, in a global or a project repository.
 */
@ApiSerializable
data class Artifact(
    val id: String,
    val globalRepository: Ref<GlobalPackageRepository>?,
    val projectRepository: Ref<ProjectPackageRepository>?,
    val name: String,
    val version: String,
    val usageType: ArtifactUsageType,
    val path: String?
)
