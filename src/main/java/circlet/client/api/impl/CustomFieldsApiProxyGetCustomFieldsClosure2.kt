/*
 * Turns the JSON element into a List<CustomFieldData> by delegating the element and call context
 * to parse_List_CustomFieldData.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CustomFieldData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CustomFieldsApiProxyGetCustomFieldsClosure2 : (JsonElement, CallContext) -> List<CustomFieldData> {
    override fun invoke(json: JsonElement, context: CallContext): List<CustomFieldData> = parse_List_CustomFieldData(json, context)
}
