package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit status an external service must report as succeeded.
 */
@ApiSerializable
data class QualityGateExternalStatus(
    val serviceName: String,
    val taskId: String,
    val taskName: String?,
    val passed: Boolean?
)
