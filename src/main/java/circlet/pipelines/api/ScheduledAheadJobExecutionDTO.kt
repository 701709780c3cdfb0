package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable
import runtime.batch.Batch

/**
 * The runs queued before a given run, and the workers that could take it.
 */
@ApiSerializable
data class ScheduledAheadJobExecutionDTO(
    val totalAheadJobExecutionCount: Int,
    val visibleAheadJobExecutions: Batch<JobExecutionDTO>,
    val suitableWorkers: Batch<WorkerDTO>
)
