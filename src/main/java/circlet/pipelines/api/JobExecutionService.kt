/*
 * Declares the server API for reading, watching and controlling automation job executions.
 * One-shot suspend calls return DTOs or Batch pages. Streaming calls take a LifetimeSource and
 * return either an InitializedChannel or a plain ReceiveChannel. Every method names its required
 * permission classes through @Rights. Only currentExecution, findExecution, listExecutionDetails
 * and stop also declare an HTTP route, and the deprecated members name their V2 or "2"
 * replacements through ReplaceWith.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.common.permissions.AdminAutomationExecution
import circlet.common.permissions.StartAutomationExecution
import circlet.common.permissions.StopAutomationExecution
import circlet.common.permissions.ViewAutomationExecution
import circlet.pipelines.ViewAutomation
import circlet.pipelines.ViewAutomationWorkers
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.pipelines.types.StepWorkersCompatibilityDTO
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights
import kotlin.ReplaceWith
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.Maybe

/**
 * The resource string is empty, and only the four methods that carry Http or Rest annotations
 * declare a route of their own.
 */
@HttpApi(resource = "")
interface JobExecutionService : Api {

    /**
     * The result is nullable, unlike findExecution, which declares a non-null DTO for a given id.
     */
    @Http.Get("projects/automation/job-executions/current", "Get current")
    @Rights(ViewAutomationExecution::class)
    @DefaultParameterValues(params = [])
    suspend fun currentExecution(): JobExecutionDTO?

    @Rest.Get("projects/automation/graph-executions/{id}")
    @Rights(ViewAutomationExecution::class)
    @DefaultParameterValues(params = [])
    suspend fun findExecution(id: String): JobExecutionDTO

    /**
     * Results come back in pages: the BatchInfo goes in and a Batch of JobExecutionDTO comes out.
     * The {project} route segment matches the project parameter, and the other filters are not
     * part of the path.
     */
    @HttpApiDoc("Search executions. Parameters are applied as 'AND' filters.")
    @Rest.Query("projects/{project}/automation/graph-executions")
    @Rights(ViewAutomationExecution::class)
    @DefaultParameterValues(params = [])
    suspend fun listExecutionDetails(
        project: ProjectIdentifier,
        jobId: String,
        branchFilter: Branch?,
        statusFilter: ExecutionStatus?,
        jobTriggerFilter: JobTriggerType?,
        batchInfo: BatchInfo
    ): Batch<JobExecutionDTO>

    /**
     * Filters on raw ExecutionStatus and takes a limit that defaults to 10. executionsPaged
     * instead filters on JobExecutionDisplayStatus and pages through BatchInfo.
     */
    @Deprecated("Frontend should filter by ExecutionDisplayStatus, use executionsPaged instead")
    @Rights(ViewAutomationExecution::class)
    suspend fun executions(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        jobId: String,
        branchFilter: Branch?,
        statusFilter: ExecutionStatus?,
        jobTriggerFilter: JobTriggerType?,
        limit: Int = 10
    ): InitializedChannel<ExecutionStatusChangedEvent, List<JobExecutionDTO>>

    /**
     * Uses the same filter set as executionsPaged, but its Maybe-typed channel carries at most one
     * execution's details at a time.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun lastExecution(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        jobId: String,
        branchFilter: Branch?,
        statusFilter: JobExecutionDisplayStatus?,
        jobTriggerFilter: JobTriggerType?
    ): InitializedChannel<Maybe<JobExecutionDetailsDTO>, Maybe<JobExecutionDetailsDTO>>

    /**
     * Updates only: this is a plain ReceiveChannel of status change events, with no initial value
     * type, unlike the InitializedChannel returned by lastExecution.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionChangedEvents(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        jobId: String,
        branchFilter: Branch?,
        statusFilter: JobExecutionDisplayStatus?,
        jobTriggerFilter: JobTriggerType?
    ): ReceiveChannel<ExecutionStatusChangedEvent>

    /**
     * This is the paged replacement that the deprecation note on executions points to, and it uses
     * the same filters apart from the display-status type.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionsPaged(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        jobId: String,
        branchFilter: Branch?,
        statusFilter: JobExecutionDisplayStatus?,
        jobTriggerFilter: JobTriggerType?
    ): Batch<JobExecutionDTO>

    /**
     * Returns the history of steps run on one worker. toBatch in JobExecutionServiceKt turns this
     * result into a Batch of WorkerExecutionStepDTO.
     */
    @Rights(ViewAutomationWorkers::class, ViewAutomationExecution::class)
    suspend fun workerStepExecutions(batchInfo: BatchInfo, workerId: String): WorkerExecutionHistoryDTO

    /**
     * Live counterpart of workerStepExecutions for the same worker id.
     */
    @Rights(ViewAutomationWorkers::class, ViewAutomationExecution::class)
    suspend fun workerStepExecutionsChangedEvents(
        lifetime: LifetimeSource,
        workerId: String
    ): ReceiveChannel<WorkerExecutionStepStatusChangedEvent>

    /**
     * Looks up in bulk, within one project, the JobExecutionRevisionDTO records for the given
     * execution ids.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionRevisions(
        project: ProjectIdentifier, executionIds: List<String>
    ): List<JobExecutionRevisionDTO>

    /**
     * One-shot form; executionDetailsChannel delivers the same JobExecutionDetailsDTO type
     * together with status change events.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun findExecutionDetails(jobExecutionId: String): JobExecutionDetailsDTO

    /**
     * Channel for a single execution id, typed on ExecutionDetailsStatusChangedEvent and
     * JobExecutionDetailsDTO.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionDetailsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<ExecutionDetailsStatusChangedEvent, JobExecutionDetailsDTO>

    /**
     * Old steps-tab form typed on ContainerStepDTO. executionStepsChannelV2 uses
     * ExecutionDTOBase.Step for both type parameters.
     */
    @Rights(ViewAutomationExecution::class)
    @Deprecated("Support old execution steps tab", ReplaceWith("circlet.pipelines.api.JobExecutionService#executionStepsChannelV2"))
    suspend fun executionStepsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ContainerStepDTO>, List<ContainerStepDTO>>

    /** Tab Execution -> Steps **/
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepsChannelV2(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ExecutionDTOBase.Step>, List<ExecutionDTOBase.Step>>

    /**
     * Typed on JobExecutionStepsStatsDTO; the named replacement switches to
     * JobExecutionStepStatusesDTO.
     */
    @Deprecated("Use executionStepsStatsChannel2", ReplaceWith("circlet.pipelines.api.JobExecutionService.executionStepsStatsChannel2"))
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepsStatsChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<JobExecutionStepsStatsDTO, JobExecutionStepsStatsDTO>

    /**
     * Replacement for executionStepsStatsChannel, typed on JobExecutionStepStatusesDTO for both
     * parameters.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepsStatsChannel2(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<JobExecutionStepStatusesDTO, JobExecutionStepStatusesDTO>

    /**
     * Unlike executionStepsCount, it also lists ViewAutomation among its rights.
     */
    @Rights(ViewAutomationExecution::class, ViewAutomation::class)
    suspend fun executionServicesCount(jobExecutionId: String): Int

    /**
     * Plain count for one execution, needing only execution view rights.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepsCount(jobExecutionId: String): Int

    /**
     * Old overview typed on a nullable ContainerFinishDTO. V2 uses ExecutionStepFinishStateDTO
     * instead, whose exit code intExitCode reads.
     */
    @Rights(ViewAutomationExecution::class)
    @Deprecated("Support old execution steps tab", ReplaceWith("circlet.pipelines.api.JobExecutionService.executionStepOverviewChannelV2"))
    suspend fun executionStepOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String
    ): InitializedChannel<ContainerFinishDTO?, ContainerOverviewFullDTO?>

    /** Tab Execution -> Steps (one step expanded) **/
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepOverviewChannelV2(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionOverviewDTOBase?>

    /**
     * Addresses a host action by its stepExecutionActionId alone, with no step id.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepActionOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionActionId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionHostActionOverviewDTOBase?>

    /**
     * A container action needs both the step execution id and the actionMetaId to be found.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionStepContainerActionOverviewChannel(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        actionMetaId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionContainerActionOverviewDTOBase?>

    /**
     * Returns a non-null ContainerOverviewDTO, whereas executionServiceOverviewV2 may return null.
     */
    @Rights(ViewAutomationExecution::class)
    @Deprecated("Support old execution steps tab", ReplaceWith("circlet.pipelines.api.JobExecutionService.executionServiceOverviewV2"))
    suspend fun executionServiceOverview(
        jobExecutionId: String,
        stepExecutionId: String,
        serviceExecutionId: String
    ): ContainerOverviewDTO

    /**
     * Plain suspend call, not a channel, keyed by job, step and service execution ids.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionServiceOverviewV2(
        jobExecutionId: String,
        stepExecutionId: String,
        serviceExecutionId: String
    ): ServiceExecutionOverviewDTOBase?

    @Rights(StartAutomationExecution::class)
    suspend fun rerun(jobExecutionId: String): LaunchResult

    /**
     * Stops runs of one job in a project and requires admin rights, unlike the single-execution
     * stop. The branch parameter is nullable.
     */
    @Rights(AdminAutomationExecution::class)
    suspend fun stopAll(project: ProjectIdentifier, jobId: String, branch: Branch?)

    /**
     * Returns the parameters recorded for one step execution, looked up by step id rather than job
     * execution id.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun executionParametersSnapshot(stepExecutionId: String): List<ParameterDTO>

    /**
     * Keyed by a job execution id and returns one ScheduledAheadJobExecutionDTO.
     */
    @Rights(ViewAutomationExecution::class)
    suspend fun listScheduledAheadJobExecutions(jobExecutionId: String): ScheduledAheadJobExecutionDTO

    /**
     * Returns a Maybe wrapping a nullable list, so callers must handle an absent Maybe and a null
     * list as two separate outcomes.
     */
    @Rights(ViewAutomationExecution::class, ViewAutomationWorkers::class)
    suspend fun executionCompatibility(jobExecutionId: String): Maybe<List<StepWorkersCompatibilityDTO>?>

    /**
     * The only method here with a POST route; the execution id comes from the {id} path segment
     * and nothing is returned.
     */
    @HttpApiDoc("Stop execution by ExecutionId")
    @Http.Post("projects/automation/graph-executions/{id}/stop", "Stop execution")
    @Rights(StopAutomationExecution::class)
    @DefaultParameterValues(params = [])
    suspend fun stop(id: String)

}
