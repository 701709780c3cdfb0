package circlet.pipelines.unfurls

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

/**
 * A link to a run, shown as the run's card.
 */
@ApiSerializable
data class AutomationJobExecutionUnfurlDetails(
    val jobExecutionId: String,
    val projectRef: Ref<PR_Project>,
    val repoName: String
) : UnfurlDetails
