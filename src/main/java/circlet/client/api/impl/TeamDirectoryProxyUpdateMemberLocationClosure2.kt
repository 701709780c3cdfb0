/*
 * Builds a TD_MemberLocation value directly, not a reference, by passing the JSON element and
 * context to parse_TD_MemberLocation.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyUpdateMemberLocationClosure2 : (JsonElement, CallContext) -> TD_MemberLocation {
  override fun invoke(json: JsonElement, context: CallContext): TD_MemberLocation {
    return parse_TD_MemberLocation(json, context)
  }
}
