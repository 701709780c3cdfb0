/*
 * A stateless Function2 singleton that produces a List of member profile refs. It forwards the
 * JSON element and call context to parse_List_Ref_TD_MemberProfile and returns that list
 * unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PermissionLegacyProxyPermissionGroupMembersClosure2 : Function2<JsonElement, CallContext, List<Ref<TD_MemberProfile>>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_MemberProfile>> {
        return parse_List_Ref_TD_MemberProfile(json, context)
    }
}
