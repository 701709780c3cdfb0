/*
 * Parses a JSON reply into a list of PermissionContextApi values. As a singleton object, it can be
 * reused as the response parser for every call.
 */
package circlet.client.api.impl

import circlet.client.api.PermissionContextApi
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationContextsProxyGetAuthorizedContextsClosure2 : ((JsonElement, CallContext) -> List<PermissionContextApi>) {
    override fun invoke(json: JsonElement, context: CallContext): List<PermissionContextApi> {
        return parse_List_PermissionContextApi(json, context)
    }
}
