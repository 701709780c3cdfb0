/*
 * A singleton (JsonElement, CallContext) function that returns the single SubscriptionDTO
 * parse_SubscriptionDTO builds, the parser the other create and update subscription closures use.
 */
package circlet.client.api.impl

import circlet.client.api.SubscriptionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyCreateChannelSubscriptionClosure2 : (JsonElement, CallContext) -> SubscriptionDTO {
    override fun invoke(json: JsonElement, context: CallContext): SubscriptionDTO = parse_SubscriptionDTO(json, context)
}
