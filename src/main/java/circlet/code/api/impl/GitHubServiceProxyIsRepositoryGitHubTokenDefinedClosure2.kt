/*
 * A singleton parser function that reads a JSON Boolean with the client's parse_Boolean, passing
 * the call context through.
 */
package circlet.code.api.impl

import circlet.client.api.impl.parse_Boolean
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object GitHubServiceProxyIsRepositoryGitHubTokenDefinedClosure2 : (JsonElement, CallContext) -> Boolean {
    override fun invoke(json: JsonElement, context: CallContext): Boolean = parse_Boolean(json, context)
}
