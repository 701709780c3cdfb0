/*
 * A singleton (JsonElement, CallContext) function that builds a List of EventSubjectInfoDTO from
 * the reply through parse_List_EventSubjectInfoDTO, passing the context along.
 */
package circlet.client.api.impl

import circlet.client.api.EventSubjectInfoDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyAllSubscriptionSubjectsClosure2 : (JsonElement, CallContext) -> List<EventSubjectInfoDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<EventSubjectInfoDTO> = parse_List_EventSubjectInfoDTO(json, context)
}
