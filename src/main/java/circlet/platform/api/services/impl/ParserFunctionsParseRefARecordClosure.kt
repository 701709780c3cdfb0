/*
 * Parses a JSON element as an ARecord in the given call context, as a reusable function object.
 */
package circlet.platform.api.services.impl

import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefARecordClosure : (JsonElement, CallContext) -> ARecord {
    override fun invoke(json: JsonElement, context: CallContext): ARecord = json.parse_ARecord(context)
}
