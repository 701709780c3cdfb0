/*
 * Reads the channel's opening JSON into a Maybe of an Rd_Workspace reference through
 * parse_Maybe_Ref_Rd_Workspace with the call context; the object holds no state and only
 * delegates.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.rd.api.Rd_Workspace
import runtime.json.JsonElement
import runtime.reactive.Maybe

/**
 * The initial value of the merge request workspace channel.
 */
internal object RdWorkspaceServiceProxyGetWorkspaceForMergeRequestChannelInitialClosure : (JsonElement, CallContext) -> Maybe<Ref<Rd_Workspace>> {
    override fun invoke(json: JsonElement, context: CallContext): Maybe<Ref<Rd_Workspace>> = json.parse_Maybe_Ref_Rd_Workspace(context)
}
