/*
 * Decodes a JSON element into a RepositoryFetchStatus by forwarding the element and its call
 * context to parse_RepositoryFetchStatus.
 */
package circlet.client.api.impl

import circlet.client.api.RepositoryFetchStatus
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyFetchRepositoryStatusClosure2 : (JsonElement, CallContext) -> RepositoryFetchStatus {
    override fun invoke(json: JsonElement, context: CallContext): RepositoryFetchStatus = parse_RepositoryFetchStatus(json, context)
}
