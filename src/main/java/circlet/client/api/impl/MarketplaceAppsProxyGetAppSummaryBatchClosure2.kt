/*
 * Stateless singleton Function2 that decodes a JSON element into a Batch of MarketplaceAppSummary
 * items by passing the element and call context straight to parse_Batch_MarketplaceAppSummary.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppSummary
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetAppSummaryBatchClosure2 :
        Function2<JsonElement, CallContext, Batch<MarketplaceAppSummary>> {
    override fun invoke(json: JsonElement,
            context: CallContext): Batch<MarketplaceAppSummary> =
        parse_Batch_MarketplaceAppSummary(json, context)
}
