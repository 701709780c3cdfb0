package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.common.api.ComputePoolScope
import circlet.platform.api.serialization.ApiSerializable

/**
 * The editable part of a custom compute pool; [projects] is null for a pool of the whole
 * organization.
 */
@ApiSerializable
data class ComputePoolFormDTO(
    val name: String,
    val scope: ComputePoolScope,
    val projects: List<ProjectIdentifier>?,
    val description: String?
)
