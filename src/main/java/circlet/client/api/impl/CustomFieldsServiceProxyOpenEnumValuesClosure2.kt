/*
 * Turns the JSON element into a Batch<EnumValueData> page via parse_Batch_EnumValueData, the paged
 * counterpart of the add-open-values list reader.
 */
package circlet.client.api.impl

import circlet.client.api.fields.EnumValueData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyOpenEnumValuesClosure2 : (JsonElement, CallContext) -> Batch<EnumValueData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<EnumValueData> = parse_Batch_EnumValueData(json, context)
}
