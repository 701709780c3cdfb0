/*
 * Parses a JSON element and call context into a Batch of pairs, delegating all work to
 * parse_Batch_Pair_Ref_TD_MemberProfile_Ref_TD_Membership.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MembershipsProxyMembershipRequestsClosure2 : (JsonElement, CallContext) -> Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> {
    /**
     * In each Pair, the first value is the profile reference and the second is the membership
     * reference.
     */
    override fun invoke(json: JsonElement, context: CallContext): Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> = parse_Batch_Pair_Ref_TD_MemberProfile_Ref_TD_Membership(json, context)
}
