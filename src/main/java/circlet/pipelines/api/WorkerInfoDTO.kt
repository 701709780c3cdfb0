package circlet.pipelines.api

import circlet.pipelines.common.api.WorkerOSType
import circlet.platform.api.serialization.ApiSerializable

/**
 * What a worker reports of its machine; each field may be unknown.
 */
@ApiSerializable
data class WorkerInfoDTO(
    val osType: WorkerOSType?,
    val osName: String?,
    val osArch: String?,
    val osVersion: String?,
    val hostname: String?
)
