/*
 * Decodes a JSON element into a non-null BranchInfo by forwarding it and the call context to
 * parse_BranchInfo, as a stateless singleton.
 */
package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetDefaultHeadClosure2 : Function2<JsonElement, CallContext, BranchInfo> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_BranchInfo(json, context)
}
