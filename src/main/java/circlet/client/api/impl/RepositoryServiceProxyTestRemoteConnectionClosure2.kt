/*
 * A stateless singleton function that passes the JSON reply and context to
 * parse_TestConnectionResult and returns the TestConnectionResult it builds, without changing it.
 */
package circlet.client.api.impl

import circlet.client.api.TestConnectionResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the outcome of the connection test.
 */
internal object RepositoryServiceProxyTestRemoteConnectionClosure2 : (JsonElement, CallContext) -> TestConnectionResult {
    override fun invoke(json: JsonElement, context: CallContext): TestConnectionResult = parse_TestConnectionResult(json, context)
}
