package circlet.pipelines.api

import circlet.client.api.CPrincipal
import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.serialization.ApiSerializable

/**
 * One run of a job with what it ran on: the repositories, the workers, the trigger and who
 * stopped it, if anyone did.
 */
@ApiSerializable
data class JobExecutionDetailsDTO(
    val executionId: String,
    val executionNumber: Long,
    val jobId: String,
    val jobName: String,
    val projectId: String,
    val status: ExecutionStatus,
    val triggeredTime: Long,
    val startedTime: Long?,
    val finishedTime: Long?,
    val repositories: List<RepositoryDTO>,
    val usedWorkers: List<WorkerDTO>,
    val repository: String,
    val isRepositoryDeleted: Boolean,
    val branch: String,
    val commit: String,
    val changesFromExclude: String,
    val changesCount: Int,
    val triggerInfo: TriggerDTO,
    val failureConditions: Collection<FailureConditionDTO>,
    val permissionsGranted: Collection<JobExecRightDTO>,
    val stoppedBy: CPrincipal?
)
