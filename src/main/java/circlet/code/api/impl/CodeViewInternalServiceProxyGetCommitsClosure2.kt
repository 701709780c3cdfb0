/*
 * A singleton parser function that reads an array of commit wrappers into a list, keeping order,
 * through parse_List_GitCommitWithMessageUnfurls.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitWithMessageUnfurls
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyGetCommitsClosure2 : (JsonElement, CallContext) -> List<GitCommitWithMessageUnfurls> {
    override fun invoke(json: JsonElement, context: CallContext): List<GitCommitWithMessageUnfurls> = parse_List_GitCommitWithMessageUnfurls(json, context)
}
