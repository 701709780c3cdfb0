/*
 * Reads the JSON element as a primitive value and returns its Int; the call context goes unused,
 * which the UNUSED_PARAMETER suppression silences.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.intValue

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetBranchesCountClosure2 : Function2<JsonElement, CallContext, Int> {
    override fun invoke(json: JsonElement, context: CallContext) =
        json.asValue().intValue()
}
