/*
 * Builds a Batch of Ref<TD_Membership> from a JSON element and call context, with
 * parse_Batch_Ref_TD_Membership doing all the parsing on the unchanged arguments.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Membership
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MembershipsProxyMembershipsClosure2 : (JsonElement, CallContext) -> Batch<Ref<TD_Membership>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<TD_Membership>> = parse_Batch_Ref_TD_Membership(json, context)
}
