/*
 * Singleton parser that hands a JSON element and its call context to
 * parse_Batch_GoToEverythingProfileData and returns the resulting
 * Batch<GoToEverythingProfileData>.
 */
package circlet.client.api.impl

import circlet.client.api.GoToEverythingProfileData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyProfilesClosure2 : (JsonElement, CallContext) -> Batch<GoToEverythingProfileData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToEverythingProfileData> = parse_Batch_GoToEverythingProfileData(json, context)
}
