/*
 * A singleton parser function that reads a batch of commit wrappers through
 * parse_Batch_GitCommitWithGraph. Its body is the same as the ListCommits one.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitWithGraph
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyListCommitsBetweenBranchesClosure2 : (JsonElement, CallContext) -> Batch<GitCommitWithGraph> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GitCommitWithGraph> = parse_Batch_GitCommitWithGraph(json, context)
}
