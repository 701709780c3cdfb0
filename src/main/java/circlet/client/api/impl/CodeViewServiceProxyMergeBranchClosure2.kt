/*
 * Builds a GitMergeResult by passing the JSON element and call context to parse_GitMergeResult,
 * the parser that the merge preview reader shares.
 */
package circlet.client.api.impl

import circlet.client.api.GitMergeResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the outcome of the merge.
 */
internal object CodeViewServiceProxyMergeBranchClosure2 : (JsonElement, CallContext) -> GitMergeResult {
    override fun invoke(json: JsonElement, context: CallContext): GitMergeResult = parse_GitMergeResult(json, context)
}
