/*
 * A stateless singleton function that builds a RepoDetails value from the JSON reply by calling
 * parse_RepoDetails with the given call context.
 */
package circlet.client.api.impl

import circlet.client.api.RepoDetails
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the details of the repository.
 */
internal object RepositoryServiceProxyRepositoryDetailsClosure2 : (JsonElement, CallContext) -> RepoDetails {
    override fun invoke(json: JsonElement, context: CallContext): RepoDetails = parse_RepoDetails(json, context)
}
