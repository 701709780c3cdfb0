/*
 * Turns a JSON element into a DTO_Rights by forwarding it and the call context to
 * parse_DTO_Rights, then returning that value unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_Rights
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyOwnPermissionsClosure2 : Function2<JsonElement, CallContext, DTO_Rights> {
    override fun invoke(json: JsonElement, context: CallContext): DTO_Rights {
        return parse_DTO_Rights(json, context)
    }
}
