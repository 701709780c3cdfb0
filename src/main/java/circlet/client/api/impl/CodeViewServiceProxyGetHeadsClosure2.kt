/*
 * Maps a JSON element to a list of GitBranchList using parse_List_GitBranchList with the given
 * call context, as a stateless singleton.
 */
package circlet.client.api.impl

import circlet.client.api.GitBranchList
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetHeadsClosure2 : Function2<JsonElement, CallContext, List<GitBranchList>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_GitBranchList(json, context)
}
