/*
 * Converts a JSON element into a Batch of BranchDetails by forwarding it and the call context to
 * parse_Batch_BranchDetails, and holds no state of its own.
 */
package circlet.client.api.impl

import circlet.client.api.BranchDetails
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetBranchesClosure2 : Function2<JsonElement, CallContext, Batch<BranchDetails>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_Batch_BranchDetails(json, context)
}
