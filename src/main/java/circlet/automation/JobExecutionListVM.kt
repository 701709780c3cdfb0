package circlet.automation

import runtime.reactive.Property

/**
 * The job executions of a commit: [executions] is null until they are known, and [status] tells
 * how far the evaluation of the commit's automation script has got.
 */
interface JobExecutionListVM {
    val mode: JobExecutionListMode
    /**
     * Items include jobs with no execution; their status tells MISSING from UNKNOWN.
     */
    val executions: Property<List<JobExecutionListItem>?>
    val status: Property<CommitEvaluationStatus?>
}
