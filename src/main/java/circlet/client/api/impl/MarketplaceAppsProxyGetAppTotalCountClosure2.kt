/*
 * Reads the JSON element as a primitive value and converts it to an Int; the call context is not
 * used.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.intValue

internal object MarketplaceAppsProxyGetAppTotalCountClosure2 : Function2<JsonElement, CallContext, Int> {
    override fun invoke(json: JsonElement, context: CallContext): Int = json.asValue().intValue()
}
