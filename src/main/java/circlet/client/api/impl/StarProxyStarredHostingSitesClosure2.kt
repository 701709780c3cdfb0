package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the ids of the starred hosting sites.
 */
internal object StarProxyStarredHostingSitesClosure2 : (JsonElement, CallContext) -> List<String> {
    /**
     * Shares parse_List_String with the other starred readers that return plain strings.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<String> = parse_List_String(json, context)
}
