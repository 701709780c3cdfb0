/*
 * A stateless singleton function that builds a GetMessagesResponse from a JSON element by
 * forwarding it and the context to parse_GetMessagesResponse.
 */
package circlet.client.api.impl

import circlet.client.api.GetMessagesResponse
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyMessagesClosure2 : (JsonElement, CallContext) -> GetMessagesResponse {
    override fun invoke(json: JsonElement, context: CallContext): GetMessagesResponse = parse_GetMessagesResponse(json, context)
}
