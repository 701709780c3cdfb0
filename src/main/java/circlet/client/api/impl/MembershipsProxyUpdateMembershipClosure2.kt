/*
 * Wraps parse_Ref_TD_Membership as a function object, so code that takes a (JsonElement,
 * CallContext) parser can read a membership ref from JSON.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Membership
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object MembershipsProxyUpdateMembershipClosure2 : (JsonElement, CallContext) -> Ref<TD_Membership> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Membership> = parse_Ref_TD_Membership(json, context)
}
