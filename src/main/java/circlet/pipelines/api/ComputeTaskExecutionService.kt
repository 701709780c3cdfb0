/*
 * Declares reads of a compute task's steps, each as a one-off suspend call or as a channel bound
 * to a LifetimeSource. Two families sit side by side: the calls starting with compute return
 * container DTOs, and the V2 calls return the DTOBase step and service overview types.
 */
package circlet.pipelines.api

import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * The steps of a compute task (a run started outside a job) and their containers.
 */
interface ComputeTaskExecutionService : Api {
    suspend fun computeExecutionServiceOverview(computeTaskId: String, stepExecutionId: String, serviceExecutionId: String): ContainerOverviewDTO

    /**
     * Carries ContainerFinishDTO values alongside a ContainerOverviewFullDTO, which itself embeds
     * a ContainerFinishDTO.
     */
    suspend fun computeExecutionStepOverviewChannel(
        lifetime: LifetimeSource,
        computeTaskId: String,
        stepExecutionId: String
    ): InitializedChannel<ContainerFinishDTO, ContainerOverviewFullDTO>

    suspend fun computeExecutionStepsChannel(
        lifetime: LifetimeSource,
        computeTaskId: String
    ): InitializedChannel<List<ContainerStepDTO>?, List<ContainerStepDTO>?>

    suspend fun executionServiceOverviewV2(computeTaskId: String, stepExecutionId: String, serviceExecutionId: String): ServiceExecutionOverviewDTOBase

    /**
     * The V2 counterpart of the channel above: finish states come as ExecutionStepFinishStateDTO,
     * and the overview may be null.
     */
    suspend fun executionStepOverviewChannelV2(
        lifetime: LifetimeSource,
        computeTaskId: String,
        stepExecutionId: String
    ): InitializedChannel<ExecutionStepFinishStateDTO, StepExecutionOverviewDTOBase?>

    /**
     * Both the list and its elements are nullable.
     */
    suspend fun executionStepsChannelV2(
        lifetime: LifetimeSource,
        computeTaskId: String
    ): InitializedChannel<List<ExecutionDTOBase.Step?>?, List<ExecutionDTOBase.Step?>?>
}
