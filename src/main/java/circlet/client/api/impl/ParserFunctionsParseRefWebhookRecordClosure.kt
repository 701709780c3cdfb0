/*
 * Wraps parse_WebhookRecord in a singleton object, so it can be passed wherever that function type
 * is expected.
 */
package circlet.client.api.impl

import circlet.client.api.WebhookRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefWebhookRecordClosure : (JsonElement, CallContext)->WebhookRecord {
    /**
     * Forwards both arguments and returns the parser's result.
     */
    override fun invoke(json: JsonElement, context: CallContext): WebhookRecord = parse_WebhookRecord(json, context)
}
