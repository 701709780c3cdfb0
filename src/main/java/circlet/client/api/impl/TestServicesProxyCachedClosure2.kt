/*
 * Turns a JSON element into a Cached value by handing the element and the call context, unchanged,
 * to parse_Cached.
 */
package circlet.client.api.impl

import circlet.client.api.Cached
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyCachedClosure2 : (JsonElement, CallContext) -> Cached {
    override fun invoke(json: JsonElement, context: CallContext): Cached =  parse_Cached(json, context)
}
