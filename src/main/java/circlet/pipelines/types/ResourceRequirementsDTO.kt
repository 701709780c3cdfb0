package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * Minimum resources of a step; the sizes are Long because byte counts exceed the Int range.
 */
@ApiSerializable
data class ResourceRequirementsDTO(
    val minCpuMillis: Long,
    val minMemoryBytes: Long,
    val minVolumeSizeBytes: Long?
)
