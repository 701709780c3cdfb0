/*
 * Turns a JSON element into a WithObject value by forwarding the element and the call context to
 * parse_WithObject.
 */
package circlet.client.api.impl

import circlet.client.api.WithObject
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyObjectSubclassOfSealedClassClosure2 : (JsonElement, CallContext) -> WithObject {
    override fun invoke(json: JsonElement, context: CallContext): WithObject =  parse_WithObject(json, context)
}
