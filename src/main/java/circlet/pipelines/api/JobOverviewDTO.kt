package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A job with its last finished run and the runs still going on.
 */
@ApiSerializable
data class JobOverviewDTO(
    val job: JobDTO,
    val lastFinishedExecution: JobExecutionDTO?,
    val ongoingExecutions: Collection<JobExecutionDTO>
)
