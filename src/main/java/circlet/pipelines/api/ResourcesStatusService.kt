/*
 * Declares three subscriptions that report resources status, one each for run ids, job ids and the
 * steps of a single run. Each returns an initialized channel whose initial value and updates are
 * lists of the same ResourcesStatusDTO subtype. For example, the job call yields
 * List<ResourcesStatusDTO.Job> both times.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.types.Branch
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * Whether the resources that runs, jobs and steps need are available, kept current while the
 * lifetime lasts.
 */
interface ResourcesStatusService : Api {
    suspend fun jobExecutionsResourcesStatus(
        lifetime: LifetimeSource,
        jobExecutionIds: List<String>
    ): InitializedChannel<List<ResourcesStatusDTO.JobExecution>, List<ResourcesStatusDTO.JobExecution>>

    /**
     * Job status is requested within a given project and branch.
     */
    suspend fun jobsResourcesStatus(
        lifetime: LifetimeSource,
        jobIds: List<String>,
        project: ProjectIdentifier,
        branch: Branch
    ): InitializedChannel<List<ResourcesStatusDTO.Job>, List<ResourcesStatusDTO.Job>>

    /**
     * Takes one run id and reports the status of each of its steps.
     */
    suspend fun stepExecutionsResourcesStatus(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ResourcesStatusDTO.StepExecution>, List<ResourcesStatusDTO.StepExecution>>
}
