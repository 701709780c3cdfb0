package circlet.automation

import circlet.pipelines.api.JobExecutionDTO

/**
 * One job of the list: its execution, or null for a job that has none, with [status] telling why.
 */
data class JobExecutionListItem(
    val jobId: String,
    val name: String,
    val execution: JobExecutionDTO?,
    val isRequired: Boolean,
    val status: JobStatus?
)
