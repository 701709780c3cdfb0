/*
 * A stateless function object that turns a JsonElement and CallContext into an
 * Array<TD_MemberInLocationMap> by forwarding both arguments to parse_Array_TD_MemberInLocationMap
 * and returning its result.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberInLocationMap
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationMapMembersClosure2: Function2<JsonElement, CallContext, Array<TD_MemberInLocationMap>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<TD_MemberInLocationMap> = parse_Array_TD_MemberInLocationMap(json, context)
}
