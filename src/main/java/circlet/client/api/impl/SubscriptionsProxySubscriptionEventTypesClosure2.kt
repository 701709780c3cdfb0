/*
 * A stateless singleton function that parses the JSON reply into a List of
 * EventTypeParametersInfoDTO by calling parse_List_EventTypeParametersInfoDTO with the call
 * context.
 */
package circlet.client.api.impl

import circlet.client.api.EventTypeParametersInfoDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxySubscriptionEventTypesClosure2 : (JsonElement, CallContext) -> List<EventTypeParametersInfoDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<EventTypeParametersInfoDTO> = parse_List_EventTypeParametersInfoDTO(json, context)
}
