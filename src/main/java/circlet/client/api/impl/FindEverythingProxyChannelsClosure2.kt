/*
 * Stateless function object that parses a JSON element, with its call context, into a
 * Batch<GoToEverythingChannelData> using parse_Batch_GoToEverythingChannelData.
 */
package circlet.client.api.impl

import circlet.client.api.GoToEverythingChannelData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyChannelsClosure2 : (JsonElement, CallContext) -> Batch<GoToEverythingChannelData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToEverythingChannelData> = parse_Batch_GoToEverythingChannelData(json, context)
}
