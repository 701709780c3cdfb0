package circlet.code.api

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A subscription to changes of [repository] in [project]; an empty name is no repository.
 */
@ApiSerializable
data class RepoChangedSubscriptionFilter(val project: Ref<PR_Project>?, val repository: String)
