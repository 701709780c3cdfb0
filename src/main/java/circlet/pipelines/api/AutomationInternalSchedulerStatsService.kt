/*
 * Declares the queries behind the scheduler statistics page, plus one action that ends a graph
 * execution. Long lists come in batches, filtered by a name text, and can be sorted or narrowed by
 * execution state and by project or repository.
 */
package circlet.pipelines.api

import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Scheduler statistics for the organization's internal admin page.
 */
interface AutomationInternalSchedulerStatsService : Api {
    suspend fun graphExecutionStats(): List<GraphExecutionStatsDto>

    suspend fun jobExecutionOverallStats(): List<ExecutionOverallStatsDto>

    suspend fun jobExecutionProjectStats(
        batchInfo: BatchInfo,
        projectNameFilter: String,
        sortOrder: SortOrderType?,
        sortField: SortFieldType?
    ): Batch<ExecutionProjectStatsDto>

    suspend fun jobExecutionStats(
        batchInfo: BatchInfo,
        jobNameFilter: String,
        state: ExecutionState?,
        projectId: String?
    ): Batch<JobExecutionStatsDto>

    suspend fun scriptEvaluationOverallStats(): List<ExecutionOverallStatsDto>

    suspend fun scriptEvaluationRepoStats(
        batchInfo: BatchInfo,
        repoNameFilter: String,
        sortOrder: SortOrderType?,
        sortField: SortFieldType?
    ): Batch<ExecutionRepoStatsDto>

    /**
     * Unlike the other batched queries, this one takes no name filter.
     */
    suspend fun scriptEvaluationStats(
        batchInfo: BatchInfo,
        state: ExecutionState?,
        repositoryId: String?
    ): Batch<ScriptEvaluationStatsDto>

    /**
     * The only call here that changes anything rather than reading statistics.
     */
    suspend fun terminateGraphExecution(graphExecutionId: String)
}
