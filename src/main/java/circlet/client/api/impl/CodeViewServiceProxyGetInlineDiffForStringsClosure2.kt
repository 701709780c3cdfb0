/*
 * Converts a JSON element into a list of InlineDiff by passing it and the call context to
 * parse_List_InlineDiff; the object keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.InlineDiff
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetInlineDiffForStringsClosure2 : Function2<JsonElement, CallContext, List<InlineDiff>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_InlineDiff(json, context)
}
