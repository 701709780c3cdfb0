/*
 * Exposes parse_TextDocumentRecord as one shared function object that takes a JsonElement and a
 * CallContext.
 */
package circlet.client.api.impl

import circlet.client.api.TextDocumentRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefTextDocumentRecordClosure : (JsonElement, CallContext)->TextDocumentRecord {
    /**
     * Passes both arguments through unchanged and returns the parser's result.
     */
    override fun invoke(json: JsonElement, context: CallContext): TextDocumentRecord = parse_TextDocumentRecord(json, context)
}
