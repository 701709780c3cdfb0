/*
 * Converts a JSON element into a list of AttachRepositoryCandidate, delegating all parsing and the
 * call context to parse_List_AttachRepositoryCandidate.
 */
package circlet.client.api.impl

import circlet.client.api.AttachRepositoryCandidate
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetRepositoriesToAttachClosure2 : (JsonElement, CallContext) -> List<AttachRepositoryCandidate> {
    override fun invoke(json: JsonElement, context: CallContext): List<AttachRepositoryCandidate> = parse_List_AttachRepositoryCandidate(json, context)
}
