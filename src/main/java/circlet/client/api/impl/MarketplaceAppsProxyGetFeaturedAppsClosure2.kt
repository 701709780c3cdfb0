/*
 * Stateless singleton that decodes a JSON element into a List of MarketplaceAppSummary by
 * forwarding it and the call context to parse_List_MarketplaceAppSummary.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppSummary
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetFeaturedAppsClosure2 :
        Function2<JsonElement, CallContext, List<MarketplaceAppSummary>> {
    override fun invoke(json: JsonElement,
            context: CallContext): List<MarketplaceAppSummary> = parse_List_MarketplaceAppSummary(json, context)
}
