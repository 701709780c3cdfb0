/*
 * Parses a JSON element into a non-null TD_Role reference, leaving all the work to
 * parse_Ref_TD_Role with the given context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyRestoreRoleClosure2 : (JsonElement, CallContext) -> Ref<TD_Role> {
  override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Role> {
    return parse_Ref_TD_Role(json, context)
  }
}
