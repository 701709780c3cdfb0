/*
 * Stateless function object that turns a JSON element into a list of GitCommitInfo through
 * parse_List_GitCommitInfo, passing the call context along.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetCommitsClosure2 : Function2<JsonElement, CallContext, List<GitCommitInfo>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_GitCommitInfo(json, context)
}
