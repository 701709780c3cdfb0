package circlet.client.api.impl

import circlet.client.api.GitMergeResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The preview answers with the outcome a merge would have.
 */
internal object CodeViewServiceProxyMergeBranchPreviewClosure2 : (JsonElement, CallContext) -> GitMergeResult {
    /**
     * Shares parse_GitMergeResult with the actual merge, passing the call context to the parser.
     */
    override fun invoke(json: JsonElement, context: CallContext): GitMergeResult = parse_GitMergeResult(json, context)
}
