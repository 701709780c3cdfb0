package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A page of a worker's history; the next page starts after [lastSeenCreatedTime].
 */
@ApiSerializable
data class WorkerExecutionHistoryDTO(
    val steps: List<WorkerExecutionStepDTO>,
    val hasHiddenSteps: Boolean,
    val lastSeenCreatedTime: Long?
)
