/*
 * A stateless singleton function that passes the JSON reply and call context to
 * parse_PR_RepositoryInfo and returns the PR_RepositoryInfo it builds, unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.PR_RepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Same parser as for attaching: the migrated repository.
 */
internal object RepositoryServiceProxyMigrateRepositoryClosure2 : (JsonElement, CallContext) -> PR_RepositoryInfo {
    override fun invoke(json: JsonElement, context: CallContext): PR_RepositoryInfo = parse_PR_RepositoryInfo(json, context)
}
