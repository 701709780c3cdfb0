/*
 * Converts a JSON element into a Batch of BranchInfo via parse_Batch_BranchInfo, passing the call
 * context along, and holds no state of its own.
 */
package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetFilteredHeadsClosure2 : Function2<JsonElement, CallContext, Batch<BranchInfo>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_Batch_BranchInfo(json, context)
}
