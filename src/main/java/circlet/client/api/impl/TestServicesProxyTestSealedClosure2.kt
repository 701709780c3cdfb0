/*
 * Turns a JSON element into a TestEvent by forwarding the element and the call context to
 * parse_TestEvent.
 */
package circlet.client.api.impl

import circlet.client.api.TestEvent
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestSealedClosure2 : (JsonElement, CallContext) -> TestEvent {
    override fun invoke(json: JsonElement, context: CallContext): TestEvent =  parse_TestEvent(json, context)
}
