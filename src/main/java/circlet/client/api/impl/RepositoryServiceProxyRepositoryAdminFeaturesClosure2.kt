/*
 * A singleton (JsonElement, CallContext) function that delegates the whole reply to
 * parse_RepoAdminFeatures and returns its result, so any change to that parser applies here.
 */
package circlet.client.api.impl

import circlet.client.api.RepoAdminFeatures
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the administration features of the repository.
 */
internal object RepositoryServiceProxyRepositoryAdminFeaturesClosure2 : (JsonElement, CallContext) -> RepoAdminFeatures {
    override fun invoke(json: JsonElement, context: CallContext): RepoAdminFeatures = parse_RepoAdminFeatures(json, context)
}
