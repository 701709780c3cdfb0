/*
 * Turns the JSON element into a Batch of Ref<TD_MemberProfile> by passing the element and call
 * context unchanged to parse_Batch_Ref_TD_MemberProfile.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyEnumValuesAuthorsClosure2 : (JsonElement, CallContext) -> Batch<Ref<TD_MemberProfile>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<TD_MemberProfile>> = parse_Batch_Ref_TD_MemberProfile(json, context)
}
