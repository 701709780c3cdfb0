/*
 * A stateless singleton function that hands the reply to parse_PR_RepositoryInfo, the parser the
 * migrate closure also uses, and returns its result.
 */
package circlet.client.api.impl

import circlet.client.api.PR_RepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the repository info.
 */
internal object RepositoryServiceProxyRepositoryInfoClosure2 : (JsonElement, CallContext) -> PR_RepositoryInfo {
    override fun invoke(json: JsonElement, context: CallContext): PR_RepositoryInfo = parse_PR_RepositoryInfo(json, context)
}
