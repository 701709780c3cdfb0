/*
 * A singleton parser function that reads an array of commit ids, each with its head names, through
 * parse_List_GitCommitBranchHeads.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitBranchHeads
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxySubscribeBranchHeadsChangedInitialClosure : (JsonElement, CallContext) -> List<GitCommitBranchHeads> {
    override fun invoke(json: JsonElement, context: CallContext): List<GitCommitBranchHeads> = parse_List_GitCommitBranchHeads(json, context)
}
