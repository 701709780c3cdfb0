/*
 * Turns a JSON element into a TestArenaRefResult by passing the element and the call context
 * straight to parse_TestArenaRefResult.
 */
package circlet.client.api.impl

import circlet.client.api.TestArenaRefResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestArenaReferencesClosure2 : (JsonElement, CallContext) -> TestArenaRefResult {
    override fun invoke(json: JsonElement, context: CallContext): TestArenaRefResult =  parse_TestArenaRefResult(json, context)
}
