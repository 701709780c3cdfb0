/*
 * Reads a workspace ref through parse_Ref_Rd_Workspace with the call context, like the other
 * single-ref closures of this service.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.rd.api.Rd_Workspace
import runtime.json.JsonElement

internal object RdWorkspaceServiceProxyGetByNumberInProjectClosure2 : (JsonElement, CallContext) -> Ref<Rd_Workspace> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<Rd_Workspace> = json.parse_Ref_Rd_Workspace(context)
}
