package circlet.pipelines.api

import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * A run the scheduler is handling, for the internal statistics page.
 */
@ApiSerializable
data class GraphExecutionStatsDto(
    val graphExecutionId: String,
    val status: ExecutionStatus,
    val startTime: KDateTime,
    val backend: String,
    val computeResourceId: String?,
    val projectKey: String?,
    val computeContextTypeId: String?
)
