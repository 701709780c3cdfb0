/*
 * A stateless function object that produces a List<Ref<TD_Language>> from a JsonElement and
 * CallContext by forwarding both directly to parse_List_Ref_TD_Language.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Language
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyLanguagesClosure2: Function2<JsonElement, CallContext, List<Ref<TD_Language>>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Language>> = parse_List_Ref_TD_Language(json, context)
}
