/*
 * Singleton function that decodes a JSON element into a list of BranchInfo via
 * parse_List_BranchInfo, forwarding the call context unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetCommitBranchesClosure2 : Function2<JsonElement, CallContext, List<BranchInfo>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_BranchInfo(json, context)
}
