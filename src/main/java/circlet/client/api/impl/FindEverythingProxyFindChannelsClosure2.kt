/*
 * Stateless function object that parses a JSON element, with its call context, into a
 * Batch<GoToChannelDataMatch> using parse_Batch_GoToChannelDataMatch.
 */
package circlet.client.api.impl

import circlet.client.api.GoToChannelDataMatch
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyFindChannelsClosure2 : (JsonElement, CallContext) -> Batch<GoToChannelDataMatch> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToChannelDataMatch> = parse_Batch_GoToChannelDataMatch(json, context)
}
