/*
 * A sealed family of events pushed to subscribers. A receiver can therefore handle every kind of
 * event exhaustively in a when expression.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An update pushed on an automation subscription.
 */
@ApiSerializable
sealed class PipelinesFluxEvent

data class ExecutionStatusChangedEvent(val execution: JobExecutionDTO) : PipelinesFluxEvent()

data class ExecutionDetailsStatusChangedEvent(val execution: JobExecutionDetailsDTO) : PipelinesFluxEvent()

data class WorkerExecutionStepStatusChangedEvent(val execution: WorkerExecutionStepDTO) : PipelinesFluxEvent()

/**
 * Carries only the execution id and the new estimate, not the whole execution.
 */
data class RemainTimeChangedEvent(val executionId: String, val newTime: EstimationDTO) : PipelinesFluxEvent()

data class NewJobOverviewsAvailable(val overviews: List<JobOverviewDTO>) : PipelinesFluxEvent()
