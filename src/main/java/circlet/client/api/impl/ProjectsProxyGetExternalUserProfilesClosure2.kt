/*
 * Its invoke passes the reply JSON and call context to parse_List_Ref_TD_MemberProfile and returns
 * that List directly; the object keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

/**
 * Reads the external users as refs to their profiles.
 */
internal object ProjectsProxyGetExternalUserProfilesClosure2 : (JsonElement, CallContext) -> List<Ref<TD_MemberProfile>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_MemberProfile>> = parse_List_Ref_TD_MemberProfile(json, context)
}
