/*
 * Singleton function object that turns a JSON element into a MarketplaceApp by handing it, with
 * the call context, to parse_MarketplaceApp.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceApp
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetAppClosure2 : Function2<JsonElement, CallContext, MarketplaceApp> {
    override fun invoke(json: JsonElement, context: CallContext): MarketplaceApp = parse_MarketplaceApp(json, context)
}
