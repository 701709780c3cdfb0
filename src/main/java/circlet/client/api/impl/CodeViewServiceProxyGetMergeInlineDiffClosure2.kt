/*
 * Makes the same parse_InlineDiff call as the non-null inline diff decoder but declares a nullable
 * InlineDiff result, so callers must handle null.
 */
package circlet.client.api.impl

import circlet.client.api.InlineDiff
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetMergeInlineDiffClosure2 : Function2<JsonElement, CallContext, InlineDiff?> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_InlineDiff(json, context)
}
