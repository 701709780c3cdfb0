/*
 * Declares suspend calls on jobs: run-number counters, lookups, declared parameters, starting runs
 * with launch or start, and channels bound to a LifetimeSource that push
 * ExecutionStatusChangedEvent or PipelinesFluxEvent values over lists of jobs and runs. A job is
 * addressed either by a ProjectIdentifier plus a repository and a branch or commit, or by its job
 * id.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The jobs declared in a project's repositories: listing, starting and following them.
 */
interface JobService : Api {
    /**
     * executionNumber and resetExecutionNumber read and set a job's run counter, and take a
     * ProjectKey where most other calls take a ProjectIdentifier.
     */
    suspend fun executionNumber(projectKey: ProjectKey, jobId: String): Long

    suspend fun exists(jobId: String, branch: Branch): Boolean

    suspend fun findDslLineNumber(project: ProjectIdentifier, jobId: String, branchOrCommit: String): DslCoords

    suspend fun findJobInProject(project: ProjectIdentifier, jobId: String): JobDTO?

    suspend fun getDeclaredJobParameters(
        project: ProjectIdentifier,
        repoName: String,
        jobName: String,
        branchName: String,
        commitId: String?
    ): List<DeclaredParameterDTO>

    suspend fun getJobNames(jobIds: List<String>): List<JobName?>

    suspend fun getJobsForExecutions(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repoName: String,
        commit: String,
        executionIds: List<String>
    ): InitializedChannel<ExecutionStatusChangedEvent, List<JobWithLastExecutionDTO?>>

    suspend fun getJobsWithLastExecution(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repoName: String,
        commit: String
    ): InitializedChannel<ExecutionStatusChangedEvent, List<JobWithLastExecutionDTO?>>

    suspend fun getLastExecutionsInDefaultBranches(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        jobIds: List<String>
    ): InitializedChannel<ExecutionStatusChangedEvent, List<JobExecutionInBranchDTO?>>

    /**
     * launch names the job and its repository and takes an optional commit, whereas start below
     * takes the job id. Both take optional JobParameter values and return a LaunchResult.
     */
    suspend fun launch(
        jobName: String,
        project: ProjectIdentifier,
        repo: String,
        branch: Branch,
        commit: String?,
        parameters: List<JobParameter>?
    ): LaunchResult

    /**
     * Returns one Batch page chosen by batchInfo; the trigger filter is optional.
     */
    suspend fun listJobs(
        project: ProjectIdentifier,
        repoFilter: String,
        branchFilter: Branch,
        trigger: JobTriggerType?,
        batchInfo: BatchInfo
    ): Batch<JobDTO>

    /**
     * listJobs2 takes a nullable list of nullable branch specs and returns a plain list, with no
     * paging.
     */
    suspend fun listJobs2(project: ProjectIdentifier, repositoryName: String, branchSpec: List<String?>?): List<JobDTO?>

    suspend fun overview(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repoFilter: String,
        branchFilter: Branch,
        statusFilter: JobStatus?
    ): InitializedChannel<PipelinesFluxEvent, List<JobOverviewDTO?>>

    suspend fun resetExecutionNumber(projectKey: ProjectKey, jobId: String, executionNumber: Long)

    suspend fun start(project: ProjectIdentifier, jobId: String, branch: Branch, parameters: List<JobParameter>?): LaunchResult

    /**
     * Returns workers compatibility entries for the job's steps in the branch, as a list whose
     * elements are nullable.
     */
    suspend fun workersCompatibilityInfo(project: ProjectIdentifier, jobId: String, branch: Branch): List<StepMetaWorkersCompatibilityDTO?>
}
