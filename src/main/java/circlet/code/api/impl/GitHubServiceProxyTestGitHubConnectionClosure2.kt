/*
 * A singleton parser function that reads a connection test result with the client's
 * parse_TestConnectionResult, passing the call context through.
 */
package circlet.code.api.impl

import circlet.client.api.TestConnectionResult
import circlet.client.api.impl.parse_TestConnectionResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object GitHubServiceProxyTestGitHubConnectionClosure2 : (JsonElement, CallContext) -> TestConnectionResult {
    override fun invoke(json: JsonElement, context: CallContext): TestConnectionResult = parse_TestConnectionResult(json, context)
}
