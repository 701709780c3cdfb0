/*
 * A stateless singleton function that converts a JSON element into a Ref<TD_Role>, passing the
 * element and call context unchanged to parse_Ref_TD_Role.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Role
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyAlterRoleClosure2 : Function2<JsonElement, CallContext, Ref<TD_Role>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_Role> {
        return parse_Ref_TD_Role(json, context)
    }
}
