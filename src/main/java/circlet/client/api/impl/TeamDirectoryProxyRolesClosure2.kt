/*
 * Parses a JSON element into a List of TD_Role references by handing the element and call context
 * to parse_List_Ref_TD_Role.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyRolesClosure2 : (JsonElement, CallContext) -> List<Ref<TD_Role>> {
  override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Role>> {
    return parse_List_Ref_TD_Role(json, context)
  }
}
