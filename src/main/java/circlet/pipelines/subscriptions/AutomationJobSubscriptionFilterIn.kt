package circlet.pipelines.subscriptions

import circlet.platform.api.serialization.ApiSerializable

/**
 * The filter as the client sends it, with projects by id.
 */
@ApiSerializable
data class AutomationJobSubscriptionFilterIn(
    val projects: List<String?>?,
    val repositoryName: String?,
    val branchSpec: List<String?>?,
    val jobs: List<String?>?
)
