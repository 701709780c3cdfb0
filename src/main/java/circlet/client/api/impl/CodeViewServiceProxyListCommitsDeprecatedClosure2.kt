/*
 * Delegates to parse_Batch_GitCommitInfo exactly like the listCommits reader, so both yield a
 * Batch<GitCommitInfo> from the same JSON shape.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitInfo
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Same page of commits as listCommits.
 */
internal object CodeViewServiceProxyListCommitsDeprecatedClosure2 : (JsonElement, CallContext) -> Batch<GitCommitInfo> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GitCommitInfo> = parse_Batch_GitCommitInfo(json, context)
}
