/*
 * Passes the workspace-preview reply and its call context to parse_RdWorkspacePreview and returns
 * the RdWorkspacePreview it yields.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.RdWorkspacePreview
import runtime.json.JsonElement

internal object RdWorkspaceServiceProxyGetWorkspacePreviewClosure2 : (JsonElement, CallContext) -> RdWorkspacePreview {
    override fun invoke(json: JsonElement, context: CallContext): RdWorkspacePreview = json.parse_RdWorkspacePreview(context)
}
