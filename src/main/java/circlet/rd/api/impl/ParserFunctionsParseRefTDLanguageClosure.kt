/*
 * Function object reading a TD_Language from JSON by calling parse_TD_Language with the call
 * context.
 */
package circlet.rd.api.impl

import circlet.client.api.TD_Language
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefTDLanguageClosure : (JsonElement, CallContext) -> TD_Language {
    override fun invoke(json: JsonElement, context: CallContext): TD_Language = json.parse_TD_Language(context)
}
