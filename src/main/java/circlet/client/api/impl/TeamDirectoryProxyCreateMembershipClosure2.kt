/*
 * A stateless singleton function that converts a JSON element into a Ref<TD_Membership>, passing
 * the element and call context unchanged to parse_Ref_TD_Membership for the conversion.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Membership
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyCreateMembershipClosure2 : Function2<JsonElement, CallContext, Ref<TD_Membership>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_Membership> {
        return parse_Ref_TD_Membership(json, context)
    }
}
