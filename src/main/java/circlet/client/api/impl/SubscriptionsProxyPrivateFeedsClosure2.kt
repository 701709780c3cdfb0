/*
 * A singleton (JsonElement, CallContext) function that turns the reply into a List of PrivateFeed
 * through parse_List_PrivateFeed with the context.
 */
package circlet.client.api.impl

import circlet.client.api.PrivateFeed
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyPrivateFeedsClosure2 : (JsonElement, CallContext) -> List<PrivateFeed> {
    override fun invoke(json: JsonElement, context: CallContext): List<PrivateFeed> = parse_List_PrivateFeed(json, context)
}
