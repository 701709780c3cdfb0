/*
 * Builds RepositoryUrls from a JSON element with parse_RepositoryUrls, forwarding the call context
 * unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.RepositoryUrls
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetRepositoryUrlsClosure2 : (JsonElement, CallContext) -> RepositoryUrls {
    override fun invoke(json: JsonElement, context: CallContext): RepositoryUrls = parse_RepositoryUrls(json, context)
}
