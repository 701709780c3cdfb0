/*
 * Stateless singleton that decodes a JSON element into MarketplaceAppReviewData by forwarding it
 * and the call context to parse_MarketplaceAppReviewData.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppReviewData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetReviewDataClosure2 :
        Function2<JsonElement, CallContext, MarketplaceAppReviewData> {
    override fun invoke(json: JsonElement,
            context: CallContext): MarketplaceAppReviewData = parse_MarketplaceAppReviewData(json, context)
}
