package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The free space and limits stay text as the worker reports them.
 */
@ApiSerializable
data class WorkerStatsDTO(
    val volumeFreeSpace: String?,
    val diskPressure: Boolean,
    val cpuLimit: String?,
    val memoryLimit: String?
)
