/*
 * A singleton parser function that turns an array of {"first": string, "second": commit wrapper}
 * objects into pairs. It delegates to parse_List_Pair_String_GitCommitWithMessageUnfurls.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitWithMessageUnfurls
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyFindRebasedCommitsClosure2 : (JsonElement, CallContext) -> List<Pair<String, GitCommitWithMessageUnfurls>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Pair<String, GitCommitWithMessageUnfurls>> = parse_List_Pair_String_GitCommitWithMessageUnfurls(json, context)
}
