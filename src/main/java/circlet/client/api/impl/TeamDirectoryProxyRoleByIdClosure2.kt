/*
 * Returns a TD_Role, typed as nullable, rather than a reference, by applying parse_TD_Role to the
 * JSON and context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyRoleByIdClosure2 : (JsonElement, CallContext) -> TD_Role? {
  override fun invoke(json: JsonElement, context: CallContext): TD_Role? {
    return parse_TD_Role(json, context)
  }
}
