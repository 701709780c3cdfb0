/*
 * Stateless singleton that decodes a JSON element into one MarketplaceAppSummary by forwarding it
 * and the call context to parse_MarketplaceAppSummary.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppSummary
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetAppSummaryClosure2 : Function2<JsonElement, CallContext, MarketplaceAppSummary> {
    override fun invoke(json: JsonElement, context: CallContext): MarketplaceAppSummary =
        parse_MarketplaceAppSummary(json, context)
}
