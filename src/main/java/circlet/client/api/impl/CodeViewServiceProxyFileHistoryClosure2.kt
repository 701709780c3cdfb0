/*
 * Singleton function that converts a JSON element into a list of GitCommitInfoWithChange by
 * passing it, with its call context, to parse_List_GitCommitInfoWithChange.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitInfoWithChange
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyFileHistoryClosure2 : Function2<JsonElement, CallContext, List<GitCommitInfoWithChange>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_GitCommitInfoWithChange(json, context)
}
