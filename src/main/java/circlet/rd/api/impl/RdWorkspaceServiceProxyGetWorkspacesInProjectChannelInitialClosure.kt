/*
 * Reads the opening JSON of the workspaces-in-project channel into one
 * WorkspacesInProjectInitialRecord via parse_WorkspacesInProjectInitialRecord, passing the call
 * context along.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.WorkspacesInProjectInitialRecord
import runtime.json.JsonElement

/**
 * The initial value of the workspaces-in-project channel.
 */
internal object RdWorkspaceServiceProxyGetWorkspacesInProjectChannelInitialClosure : (JsonElement, CallContext) -> WorkspacesInProjectInitialRecord {
    override fun invoke(json: JsonElement, context: CallContext): WorkspacesInProjectInitialRecord = json.parse_WorkspacesInProjectInitialRecord(context)
}
