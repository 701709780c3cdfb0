/*
 * A stateless singleton function that reads the reply as a List of String pairs through
 * parse_List_Pair_String_String.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyGetEventTypeCodeToWebhookClassMapClosure2 : (JsonElement, CallContext) -> List<Pair<String, String>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Pair<String, String>> = parse_List_Pair_String_String(json, context)
}
