/*
 * A singleton parser function that reads an array of {"name"} objects into EncodingDefinition
 * values through parse_List_EncodingDefinition.
 */
package circlet.code.api.impl

import circlet.code.api.EncodingDefinition
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxySupportedEncodingsClosure2 : (JsonElement, CallContext) -> List<EncodingDefinition> {
    override fun invoke(json: JsonElement, context: CallContext): List<EncodingDefinition> = parse_List_EncodingDefinition(json, context)
}
