/*
 * A singleton (JsonElement, CallContext) function that returns the PR_RepositoryGcStats that
 * parse_PR_RepositoryGcStats builds from the reply, with the call context passed through
 * unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.PR_RepositoryGcStats
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the garbage collection statistics.
 */
internal object RepositoryServiceProxyRepositoryGcStatsClosure2 : (JsonElement, CallContext) -> PR_RepositoryGcStats {
    override fun invoke(json: JsonElement, context: CallContext): PR_RepositoryGcStats = parse_PR_RepositoryGcStats(json, context)
}
