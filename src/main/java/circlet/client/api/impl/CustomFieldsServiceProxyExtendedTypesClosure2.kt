/*
 * Turns the JSON element into a List<ExtendedType> by handing it with the call context to
 * parse_List_ExtendedType.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.customFields.ExtendedType
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyExtendedTypesClosure2 : (JsonElement, CallContext) -> List<ExtendedType> {
    override fun invoke(json: JsonElement, context: CallContext): List<ExtendedType> = parse_List_ExtendedType(json, context)
}
