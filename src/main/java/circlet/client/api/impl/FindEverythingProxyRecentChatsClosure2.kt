/*
 * Stateless function object that turns a JSON element and its call context into a
 * Batch<GoToEverythingChannelReaderData> using parse_Batch_GoToEverythingChannelReaderData.
 */
package circlet.client.api.impl

import circlet.client.api.GoToEverythingChannelReaderData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyRecentChatsClosure2 : (JsonElement, CallContext) -> Batch<GoToEverythingChannelReaderData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToEverythingChannelReaderData> = parse_Batch_GoToEverythingChannelReaderData(json, context)
}
