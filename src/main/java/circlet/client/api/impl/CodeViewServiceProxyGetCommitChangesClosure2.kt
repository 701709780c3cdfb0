/*
 * Decodes a JSON element into a Batch of GitCommitChange by passing it and the given call context
 * to parse_Batch_GitCommitChange, and keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitChange
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetCommitChangesClosure2 : Function2<JsonElement, CallContext, Batch<GitCommitChange>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_Batch_GitCommitChange(json, context)
}
