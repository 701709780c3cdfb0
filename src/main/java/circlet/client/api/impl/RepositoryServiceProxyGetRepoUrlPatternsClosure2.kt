/*
 * Produces RepositoryUrls from a JSON element through parse_RepositoryUrls, sharing that parser
 * with the GetRepositoryUrls closure.
 */
package circlet.client.api.impl

import circlet.client.api.RepositoryUrls
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetRepoUrlPatternsClosure2 : (JsonElement, CallContext) -> RepositoryUrls {
    override fun invoke(json: JsonElement, context: CallContext): RepositoryUrls = parse_RepositoryUrls(json, context)
}
