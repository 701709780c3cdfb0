/*
 * Maps a JSON element to a PR_RepositoryInfo by delegating, with the same call context, to
 * parse_PR_RepositoryInfo.
 */
package circlet.client.api.impl

import circlet.client.api.PR_RepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyAttachRepositoryClosure2 : (JsonElement, CallContext) -> PR_RepositoryInfo {
    override fun invoke(json: JsonElement, context: CallContext): PR_RepositoryInfo = parse_PR_RepositoryInfo(json, context)
}
