/*
 * A stateless singleton function that converts a JSON element into a TD_ProfileLanguage, passing
 * the element and call context unchanged to parse_TD_ProfileLanguage.
 */
package circlet.client.api.impl

import circlet.client.api.TD_ProfileLanguage
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyAlterSpokenLanguageClosure2 : Function2<JsonElement, CallContext, TD_ProfileLanguage> {
    override operator fun invoke(json: JsonElement, context: CallContext) : TD_ProfileLanguage {
        return parse_TD_ProfileLanguage(json, context)
    }
}
