/*
 * Converts a JSON element into a Batch of TD_Membership references; this singleton function object
 * holds no state and passes json and context unchanged to parse_Batch_Ref_TD_Membership.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Membership
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object TeamDirectoryProxyMembershipsClosure2 : (JsonElement, CallContext) -> Batch<Ref<TD_Membership>> {
  override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<TD_Membership>> {
    return parse_Batch_Ref_TD_Membership(json, context)
  }
}
