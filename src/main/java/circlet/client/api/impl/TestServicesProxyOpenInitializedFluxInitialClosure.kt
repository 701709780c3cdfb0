/*
 * Reads the JSON element as a single primitive value and returns its string form, leaving the call
 * context unused.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.stringValue

internal object TestServicesProxyOpenInitializedFluxInitialClosure : (JsonElement, CallContext) -> String {
    override fun invoke(json: JsonElement, context: CallContext): String =  json.asValue().stringValue()
}
