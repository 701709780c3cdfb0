package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a host step asked of its worker; a null field was not asked for.
 */
@ApiSerializable
data class HostRequirementsDTO(
    val osType: OsType?,
    val workerTags: List<String>,
    val minCpu: ResourceValue?,
    val minMemory: ResourceValue?
)
