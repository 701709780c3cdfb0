/*
 * A singleton (JsonElement, CallContext) function that turns the JSON reply into a PrivateFeed
 * through parse_PrivateFeed and the context.
 */
package circlet.client.api.impl

import circlet.client.api.PrivateFeed
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyCreatePrivateFeedClosure2 : (JsonElement, CallContext) -> PrivateFeed {
    override fun invoke(json: JsonElement, context: CallContext): PrivateFeed = parse_PrivateFeed(json, context)
}
