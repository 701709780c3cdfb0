/*
 * Parses the reply of the by-repository-name workspaces call into a batch of Rd_Workspace
 * references, through the same parse_Batch_Ref_Rd_Workspace the other batch closures use.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.rd.api.Rd_Workspace
import runtime.batch.Batch
import runtime.json.JsonElement

internal object RdWorkspaceServiceProxyGetWorkspacesByRepositoryNameClosure2 : (JsonElement, CallContext) -> Batch<Ref<Rd_Workspace>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<Rd_Workspace>> = json.parse_Batch_Ref_Rd_Workspace(context)
}
