/*
 * Function object reading a TD_MemberProfile from JSON through parse_TD_MemberProfile, passing the
 * call context along.
 */
package circlet.rd.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefNullableTDMemberProfileClosure : (JsonElement, CallContext) -> TD_MemberProfile {
    override fun invoke(json: JsonElement, context: CallContext): TD_MemberProfile = json.parse_TD_MemberProfile(context)
}
