/*
 * A stateless singleton function that maps a JSON element to a MarkAsUnreadResponse, delegating to
 * the same parse_MarkAsUnreadResponse parser with the given call context.
 */
package circlet.client.api.impl

import circlet.client.api.MarkAsUnreadResponse
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyMarkMessageAsUnreadClosure2 : (JsonElement, CallContext) -> MarkAsUnreadResponse {
    override fun invoke(json: JsonElement, context: CallContext): MarkAsUnreadResponse = parse_MarkAsUnreadResponse(json, context)
}
