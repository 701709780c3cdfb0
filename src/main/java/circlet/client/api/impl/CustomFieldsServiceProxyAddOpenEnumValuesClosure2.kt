/*
 * Turns the JSON element into a List<EnumValueData> via parse_List_EnumValueData; the open-enum
 * values reader builds a Batch of the same type instead.
 */
package circlet.client.api.impl

import circlet.client.api.fields.EnumValueData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyAddOpenEnumValuesClosure2 : (JsonElement, CallContext) -> List<EnumValueData> {
    override fun invoke(json: JsonElement, context: CallContext): List<EnumValueData> = parse_List_EnumValueData(json, context)
}
