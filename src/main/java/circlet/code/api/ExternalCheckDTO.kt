package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit status an external service reported for [revision].
 */
@ApiSerializable
data class ExternalCheckDTO(
    val repository: String,
    val revision: String,
    val executionStatus: ExecutionStatus,
    val url: String,
    val externalServiceName: String,
    val taskName: String,
    val taskId: String,
    val timestamp: Long,
    val description: String?
)
