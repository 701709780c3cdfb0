/*
 * A singleton (JsonElement, CallContext) function that turns the JSON reply into a RepositoryUrls
 * value through parse_RepositoryUrls, passing the context along.
 */
package circlet.client.api.impl

import circlet.client.api.RepositoryUrls
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Same parser as getRepositoryUrls.
 */
internal object RepositoryServiceProxyRepositoryUrlClosure2 : (JsonElement, CallContext) -> RepositoryUrls {
    override fun invoke(json: JsonElement, context: CallContext): RepositoryUrls = parse_RepositoryUrls(json, context)
}
