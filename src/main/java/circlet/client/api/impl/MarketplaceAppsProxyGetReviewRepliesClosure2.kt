/*
 * Stateless singleton that decodes a JSON element into a Batch of MarketplaceAppComment via
 * parse_Batch_MarketplaceAppComment, the same parser MarketplaceAppsProxyGetReviewsClosure2 uses,
 * so replies and reviews come back in one shape.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppComment
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetReviewRepliesClosure2 :
        Function2<JsonElement, CallContext, Batch<MarketplaceAppComment>> {
    override fun invoke(json: JsonElement,
            context: CallContext): Batch<MarketplaceAppComment> = parse_Batch_MarketplaceAppComment(json, context)
}
