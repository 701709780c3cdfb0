/*
 * Decodes a JSON element with parse_BranchDetails; the declared result is a nullable
 * BranchDetails, so callers of invoke must be ready for null.
 */
package circlet.client.api.impl

import circlet.client.api.BranchDetails
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetDefaultBranchClosure2 : Function2<JsonElement, CallContext, BranchDetails?> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_BranchDetails(json, context)
}
