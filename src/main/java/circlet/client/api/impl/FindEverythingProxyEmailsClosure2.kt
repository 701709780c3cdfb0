/*
 * Singleton parser that maps a JSON element and its call context to a Batch<GoToProfileEmailData>
 * by calling parse_Batch_GoToProfileEmailData.
 */
package circlet.client.api.impl

import circlet.client.api.GoToProfileEmailData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyEmailsClosure2 : (JsonElement, CallContext) -> Batch<GoToProfileEmailData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToProfileEmailData> = parse_Batch_GoToProfileEmailData(json, context)
}
