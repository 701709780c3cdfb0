/*
 * A stateless singleton function that converts a JSON element into a Ref<TD_MemberProfile>,
 * passing the element and call context unchanged to parse_Ref_TD_MemberProfile for the conversion.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyDeleteClosure2 : Function2<JsonElement, CallContext, Ref<TD_MemberProfile>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_MemberProfile> {
        return parse_Ref_TD_MemberProfile(json, context)
    }
}
