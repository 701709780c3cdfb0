/*
 * Reads the JSON element as one primitive value and returns it as a Long; the context is not
 * consulted.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.longValue

internal object TestServicesProxyPostEventClosure2 : (JsonElement, CallContext) -> Long {
    override fun invoke(json: JsonElement, context: CallContext): Long =  json.asValue().longValue()
}
