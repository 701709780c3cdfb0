/*
 * Stateless singleton that decodes a JSON element into a Batch of MarketplaceAppTag by forwarding
 * it and the call context to parse_Batch_MarketplaceAppTag.
 */
package circlet.client.api.impl

import circlet.client.api.apps.MarketplaceAppTag
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetTagsClosure2 : Function2<JsonElement, CallContext, Batch<MarketplaceAppTag>> {
    override fun invoke(json: JsonElement,
            context: CallContext): Batch<MarketplaceAppTag> = parse_Batch_MarketplaceAppTag(json, context)
}
