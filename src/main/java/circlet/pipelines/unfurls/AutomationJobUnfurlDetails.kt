package circlet.pipelines.unfurls

import circlet.client.api.PR_Project
import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.types.Branch
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

/**
 * A link to a job, shown as the job's card with the filters the link carried.
 */
@ApiSerializable
data class AutomationJobUnfurlDetails(
    val jobId: String,
    val jobName: String,
    val projectRef: Ref<PR_Project>,
    val repoName: String,
    val jobExecutionDisplayStatusFilter: JobExecutionDisplayStatus?,
    val jobTriggerFilter: JobTriggerType?,
    val branch: Branch?
) : UnfurlDetails
