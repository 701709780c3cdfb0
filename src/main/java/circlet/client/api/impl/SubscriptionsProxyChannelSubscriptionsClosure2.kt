/*
 * A stateless singleton function that parses the JSON reply into a List of SubscriptionDTO through
 * parse_List_SubscriptionDTO with the context.
 */
package circlet.client.api.impl

import circlet.client.api.SubscriptionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyChannelSubscriptionsClosure2 : (JsonElement, CallContext) -> List<SubscriptionDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<SubscriptionDTO> = parse_List_SubscriptionDTO(json, context)
}
