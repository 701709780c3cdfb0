/*
 * Turns the JSON element into a Batch<CFEnumValue> page by delegating to parse_Batch_CFEnumValue
 * with the call context.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CFEnumValue
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CustomFieldsEnumApiProxyGetEnumValuesClosure2 : (JsonElement, CallContext) -> Batch<CFEnumValue> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<CFEnumValue> = parse_Batch_CFEnumValue(json, context)
}
