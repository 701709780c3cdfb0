package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Delegates to parse_Pair_String_String; neither element of the pair may be null.
 */
internal object TestServicesProxyTestPairsClosure2 : (JsonElement, CallContext) -> Pair<String, String> {
    override fun invoke(json: JsonElement, context: CallContext): Pair<String, String> =  parse_Pair_String_String(json, context)
}
