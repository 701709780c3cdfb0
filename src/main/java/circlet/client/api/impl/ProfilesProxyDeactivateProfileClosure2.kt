/*
 * Turns a reply into a single Ref<TD_MemberProfile> via parse_Ref_TD_MemberProfile, a parser that
 * several profile closures in this package share.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object ProfilesProxyDeactivateProfileClosure2 : (JsonElement, CallContext) -> Ref<TD_MemberProfile> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<TD_MemberProfile> = parse_Ref_TD_MemberProfile(json, context)
}
