/*
 * A stateless singleton of function type from JsonElement and CallContext to a ref. Its invoke
 * passes both arguments unchanged to parse_Ref_ProjectTeamMemberRecord and adds nothing of its
 * own.
 */
package circlet.client.api.impl

import circlet.client.api.ProjectTeamMemberRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

/**
 * Reads the ref to the new team member.
 */
internal object ProjectTeamProxyAddMemberClosure2 : (JsonElement, CallContext) -> Ref<ProjectTeamMemberRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<ProjectTeamMemberRecord> = parse_Ref_ProjectTeamMemberRecord(json, context)
}
