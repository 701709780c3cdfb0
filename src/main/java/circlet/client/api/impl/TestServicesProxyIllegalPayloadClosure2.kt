/*
 * Turns a JSON element into a TrickyNonParsablePayload by forwarding the element and context to
 * parse_TrickyNonParsablePayload; any exception thrown there reaches the caller.
 */
package circlet.client.api.impl

import circlet.client.api.TrickyNonParsablePayload
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyIllegalPayloadClosure2 : (JsonElement, CallContext) -> TrickyNonParsablePayload {
    override fun invoke(json: JsonElement, context: CallContext): TrickyNonParsablePayload =  parse_TrickyNonParsablePayload(json, context)
}
