/*
 * Reads a list of RdInstanceType from JSON through parse_List_RdInstanceType, passing the call
 * context on.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.RdInstanceType
import runtime.json.JsonElement

internal object RdConfigServiceProxyGetInstanceTypesClosure2 : (JsonElement, CallContext) -> List<RdInstanceType> {
    override fun invoke(json: JsonElement, context: CallContext): List<RdInstanceType> = json.parse_List_RdInstanceType(context)
}
