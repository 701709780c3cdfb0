/*
 * Decodes a JSON element into a non-null InlineDiff through parse_InlineDiff, forwarding the call
 * context unchanged, and keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.InlineDiff
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetInlineDiffClosure2 : Function2<JsonElement, CallContext, InlineDiff> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_InlineDiff(json, context)
}
