/*
 * Turns a JSON element into an Interface value by handing the element and context to
 * parse_Interface.
 */
package circlet.client.api.impl

import circlet.client.api.Interface
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestInterfaceClosure2 : (JsonElement, CallContext) -> Interface {
    override fun invoke(json: JsonElement, context: CallContext): Interface =  parse_Interface(json, context)
}
