package circlet.pipelines.api

import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.serialization.ApiSerializable

/**
 * One run of a job. The times are epoch milliseconds; startedTime and finishedTime stay null until
 * the run has started or finished.
 */
@ApiSerializable
data class JobExecutionDTO(
    val executionId: String,
    val executionNumber: Long,
    val jobId: String,
    val jobName: String,
    val projectId: String,
    val branch: String,
    val status: ExecutionStatus,
    val triggeredTime: Long,
    val startedTime: Long?,
    val finishedTime: Long?,
    val changesCount: Int,
    val predictedEndTime: EstimationDTO?,
    val failureConditions: Collection<FailureConditionDTO>
)
