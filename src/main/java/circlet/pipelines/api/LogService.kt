/*
 * Declares the API calls that open log tails for a DSL evaluation, a job run, a step, one action
 * of a step, a service container beside a step, and a worker's own services. Every call takes a
 * lifetime source and a size. Every call returns an initialized channel whose first value is a
 * LogsDTO and whose later values are NewLogsEvent batches.
 */
package circlet.pipelines.api

import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * Log tails: the last [size] lines first, then new lines as they are written, until the lifetime
 * ends.
 */
interface LogService : Api {
    suspend fun getEvaluationTail(lifetime: LifetimeSource, evaluationId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO>

    suspend fun getJobTail(lifetime: LifetimeSource, jobExecutionId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO>

    /**
     * The query chooses which service container of the step the log comes from.
     */
    suspend fun getServiceTail(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        query: ServiceContainerQuery,
        size: Int
    ): InitializedChannel<NewLogsEvent, LogsDTO>

    /**
     * Narrows a step tail to one action, named by the job run, step and action ids.
     */
    suspend fun getStepActionTail(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        stepExecutionActionId: String,
        size: Int
    ): InitializedChannel<NewLogsEvent, LogsDTO>

    suspend fun getStepTail(lifetime: LifetimeSource, jobExecutionId: String, stepExecutionId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO>

    suspend fun getWorkerServiceLogsTail(lifetime: LifetimeSource, workerId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO>
}
