/*
 * A singleton parser function that reads a repository info object with the client's
 * parse_PR_RepositoryInfo, passing the call context through.
 */
package circlet.code.api.impl

import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.impl.parse_PR_RepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object GitHubServiceProxyMirrorGitHubRepositoryClosure2 : (JsonElement, CallContext) -> PR_RepositoryInfo {
    override fun invoke(json: JsonElement, context: CallContext): PR_RepositoryInfo = parse_PR_RepositoryInfo(json, context)
}
