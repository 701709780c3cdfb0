package circlet.pipelines.subscriptions

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * Which runs a subscription covers; a null list is not a constraint.
 */
@ApiSerializable
data class AutomationJobSubscriptionFilter(
    val projects: List<Ref<PR_Project>>,
    val repositoryName: String?,
    val branchSpec: List<String?>?,
    val jobs: List<String?>?
)
