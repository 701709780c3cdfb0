/*
 * A project's compute pool settings, as resolveProjectConfiguration in ComputePoolsService returns
 * them.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ComputePoolProjectConfigurationDTO(val pools: List<ComputePoolProjectConfigurationItemDTO>)
