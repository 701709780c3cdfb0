/*
 * Reads the JSON sent when the running-workspaces-in-repository channel opens into a list of
 * RunningWorkspacesInRepositoryInitialRecord, passing it and the call context to
 * parse_List_RunningWorkspacesInRepositoryInitialRecord.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord
import runtime.json.JsonElement

/**
 * The initial value of the running workspaces channel.
 */
internal object RdWorkspaceServiceProxyGetRunningWorkspacesInRepositoryChannelInitialClosure : (JsonElement, CallContext) -> List<RunningWorkspacesInRepositoryInitialRecord> {
    override fun invoke(json: JsonElement, context: CallContext): List<RunningWorkspacesInRepositoryInitialRecord> = json.parse_List_RunningWorkspacesInRepositoryInitialRecord(context)
}
