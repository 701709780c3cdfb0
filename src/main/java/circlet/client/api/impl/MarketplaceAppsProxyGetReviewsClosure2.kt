/*
 * Stateless singleton that decodes a JSON element into a Batch of MarketplaceAppComment by passing
 * it and the call context to parse_Batch_MarketplaceAppComment.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppComment
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetReviewsClosure2 :
        Function2<JsonElement, CallContext, Batch<MarketplaceAppComment>> {
    override fun invoke(json: JsonElement,
            context: CallContext): Batch<MarketplaceAppComment> = parse_Batch_MarketplaceAppComment(json, context)
}
