/*
 * Turns a JSON element into a TestRefResult by forwarding the element and the call context to
 * parse_TestRefResult.
 */
package circlet.client.api.impl

import circlet.client.api.TestRefResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestRefsClosure2 : (JsonElement, CallContext) -> TestRefResult {
    override fun invoke(json: JsonElement, context: CallContext): TestRefResult =  parse_TestRefResult(json, context)
}
