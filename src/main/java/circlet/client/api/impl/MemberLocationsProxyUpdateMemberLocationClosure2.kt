/*
 * Produces a single TD_MemberLocation from a JSON element and call context by forwarding both,
 * unchanged, to parse_TD_MemberLocation.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MemberLocationsProxyUpdateMemberLocationClosure2 : (JsonElement, CallContext) -> TD_MemberLocation {
    override fun invoke(json: JsonElement, context: CallContext): TD_MemberLocation = parse_TD_MemberLocation(json, context)
}
