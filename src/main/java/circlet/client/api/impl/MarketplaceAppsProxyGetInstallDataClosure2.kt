/*
 * Stateless singleton that turns a JSON element into an AppPreset by delegating it, together with
 * the call context, to parse_AppPreset.
 */
package circlet.client.api.impl

import circlet.client.api.AppPreset
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetInstallDataClosure2 : Function2<JsonElement, CallContext, AppPreset> {
    override fun invoke(json: JsonElement, context: CallContext): AppPreset =
        parse_AppPreset(json, context)
}
