/*
 * Function object that turns JSON and a call context into a WorkspacesInProjectInitialRecord.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.WorkspacesInProjectInitialRecord
import runtime.json.JsonElement

/**
 * The initial value of the project workspaces channel.
 */
internal object RdWorkspaceServiceProxyGetProjectWorkspacesChannelInitialClosure : (JsonElement, CallContext) -> WorkspacesInProjectInitialRecord {
    /**
     * Delegates to parse_WorkspacesInProjectInitialRecord; each resulting item pairs a nullable
     * repositoryId with a first batch of refs.
     */
    override fun invoke(json: JsonElement, context: CallContext): WorkspacesInProjectInitialRecord = json.parse_WorkspacesInProjectInitialRecord(context)
}
