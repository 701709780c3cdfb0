/*
 * A stateless singleton function that builds a ChatLimitUpdate from a JSON element by forwarding
 * it and the call context to parse_ChatLimitUpdate.
 */
package circlet.client.api.impl

import circlet.client.api.ChatLimitUpdate
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxySearchHistoryLimitUpdatesInitialClosure : (JsonElement, CallContext) -> ChatLimitUpdate {
    override fun invoke(json: JsonElement, context: CallContext): ChatLimitUpdate = parse_ChatLimitUpdate(json, context)
}
