/*
 * Turns a JSON element into an Open value by forwarding the element and context to parse_Open.
 */
package circlet.client.api.impl

import circlet.client.api.Open
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestOpenClosure2 : (JsonElement, CallContext) -> Open {
    override fun invoke(json: JsonElement, context: CallContext): Open =  parse_Open(json, context)
}
