/*
 * A stateless singleton function that converts a JSON element into a TD_MemberLocation, passing
 * the element and call context unchanged to parse_TD_MemberLocation.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyCreateMemberLocationClosure2 : Function2<JsonElement, CallContext, TD_MemberLocation> {
    override operator fun invoke(json: JsonElement, context: CallContext) : TD_MemberLocation {
        return parse_TD_MemberLocation(json, context)
    }
}
