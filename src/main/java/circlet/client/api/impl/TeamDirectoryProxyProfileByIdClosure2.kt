/*
 * Converts a JSON element into a nullable TD_MemberProfile reference by delegating to
 * parse_RefNullable_TD_MemberProfile; a null result goes straight back to the caller.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyProfileByIdClosure2 : (JsonElement, CallContext) -> Ref<TD_MemberProfile>? {
  override fun invoke(json: JsonElement, context: CallContext): Ref<TD_MemberProfile>? {
    return parse_RefNullable_TD_MemberProfile(json, context)
  }
}
