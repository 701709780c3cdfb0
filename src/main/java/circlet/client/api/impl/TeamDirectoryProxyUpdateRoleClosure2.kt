/*
 * A singleton (JsonElement, CallContext) function that turns the reply into a TD_Role Ref through
 * parse_Ref_TD_Role with the context passed through.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyUpdateRoleClosure2 : (JsonElement, CallContext) -> Ref<TD_Role> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Role> = parse_Ref_TD_Role(json, context)
}
