/*
 * A singleton parser function that reads a batch of commits, each with its project ref and
 * repository, through parse_Batch_GitCommitWithProject.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitWithProject
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyListCommitActivityClosure2 : (JsonElement, CallContext) -> Batch<GitCommitWithProject> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GitCommitWithProject> = parse_Batch_GitCommitWithProject(json, context)
}
