/*
 * Builds a CFEnumValue by handing the JSON element and the call context to parse_CFEnumValue,
 * keeping no state between calls.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CFEnumValue
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CustomFieldsEnumApiProxyCreateEnumValueClosure2 : (JsonElement, CallContext) -> CFEnumValue {
    override fun invoke(json: JsonElement, context: CallContext): CFEnumValue = parse_CFEnumValue(json, context)
}
