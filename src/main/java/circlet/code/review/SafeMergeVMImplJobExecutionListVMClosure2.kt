/*
 * Builds a fixed job execution list for a safe merge. Each execution id is looked up in turn
 * through the job execution service and wrapped in a list item. The items are served from constant
 * properties, so the list does not update after it is built.
 */
package circlet.code.review

import circlet.automation.CommitEvaluationStatus
import circlet.automation.JobExecutionListItem
import circlet.automation.JobExecutionListMode
import circlet.automation.JobExecutionListVM
import circlet.pipelines.api.impl.jobExecutionService
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.property

/**
 * The job executions a safe merge runs on its merge commit, from the pair of that commit and the
 * execution ids; null when it runs none.
 */
internal class SafeMergeVMImplJobExecutionListVMClosure2(
    @Suppress("unused") private val lifetime: Lifetime,
    private val outer: SafeMergeVMImpl
) : suspend (Pair<String, List<String>>?) -> JobExecutionListVM? {
    override suspend fun invoke(executionIds: Pair<String, List<String>>?): JobExecutionListVM? {
        // Returns null, not an empty list, when there is no pair or its list of ids is empty.
        if (executionIds == null || executionIds.second.isEmpty()) return null
        val service = jobExecutionService(outer.client.api)
        // If a lookup throws, the exception leaves invoke and no list is returned.
        val items = executionIds.second.map { id ->
            val execution = service.findExecution(id)
            JobExecutionListItem(execution.jobId, execution.jobName, execution, false, null)
        }
        return object : JobExecutionListVM {
            override val mode: JobExecutionListMode = JobExecutionListMode.PLAIN
            override val executions: Property<List<JobExecutionListItem>?> = property(items)
            /**
             * The status is always Succeeded, whatever state the executions are in.
             */
            override val status: Property<CommitEvaluationStatus?> = property(CommitEvaluationStatus.Succeeded)
        }
    }
}
