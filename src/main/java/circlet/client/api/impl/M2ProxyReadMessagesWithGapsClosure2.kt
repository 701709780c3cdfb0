/*
 * A stateless singleton function that turns a JSON element into a MessagesWithGapsReadingResult,
 * forwarding it and the call context to parse_MessagesWithGapsReadingResult unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.MessagesWithGapsReadingResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyReadMessagesWithGapsClosure2 : (JsonElement, CallContext) -> MessagesWithGapsReadingResult {
    override fun invoke(json: JsonElement, context: CallContext): MessagesWithGapsReadingResult = parse_MessagesWithGapsReadingResult(json, context)
}
