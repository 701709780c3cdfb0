/*
 * Wraps the list parser in a singleton function object that a remote call can use to convert its
 * JSON response and call context into unfurl queue items.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationUnfurlQueueItem
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationUnfurlsProxyGetUnfurlQueueItemsClosure2 : ((JsonElement, CallContext) -> List<ApplicationUnfurlQueueItem>) {
    override fun invoke(json: JsonElement, context: CallContext): List<ApplicationUnfurlQueueItem> {
        return parse_List_ApplicationUnfurlQueueItem(json, context)
    }
}
