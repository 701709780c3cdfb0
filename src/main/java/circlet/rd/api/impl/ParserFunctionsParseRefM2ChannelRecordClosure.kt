/*
 * Singleton function object that reads an M2ChannelRecord from JSON by delegating to
 * parse_M2ChannelRecord with the call context.
 */
package circlet.rd.api.impl

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefM2ChannelRecordClosure : (JsonElement, CallContext) -> M2ChannelRecord {
    override fun invoke(json: JsonElement, context: CallContext): M2ChannelRecord = json.parse_M2ChannelRecord(context)
}
