/*
 * A stateless singleton parser whose invoke passes the reply and call context to
 * parse_Batch_Ref_ProjectTeamMemberRecord. It returns that Batch unchanged, with no filtering or
 * mapping here.
 */
package circlet.client.api.impl

import circlet.client.api.ProjectTeamMemberRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Reads one page of refs to team members.
 */
internal object ProjectTeamProxyFindMembersClosure2 : (JsonElement, CallContext) -> Batch<Ref<ProjectTeamMemberRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<ProjectTeamMemberRecord>> = parse_Batch_Ref_ProjectTeamMemberRecord(json, context)
}
