/*
 * Turns the JSON element into a Batch<CFValue> page by handing it and the call context to
 * parse_Batch_CFValue.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CFValue
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyCustomFieldFilterValuesClosure2 : (JsonElement, CallContext) -> Batch<CFValue> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<CFValue> = parse_Batch_CFValue(json, context)
}
