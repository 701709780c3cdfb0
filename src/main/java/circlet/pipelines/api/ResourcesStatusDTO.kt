package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The resources status of a run, of a job in a branch, or of one step of a run.
 */
@ApiSerializable
sealed class ResourcesStatusDTO {
    data class JobExecution(val jobExecutionId: String, val resourcesStatus: ResourcesStatus) : ResourcesStatusDTO()

    /**
     * Keyed by jobId only; project and branch are given in the jobsResourcesStatus request.
     */
    data class Job(val jobId: String, val resourcesStatus: ResourcesStatus) : ResourcesStatusDTO()

    data class StepExecution(val stepExecutionId: String, val resourcesStatus: ResourcesStatus) : ResourcesStatusDTO()
}
