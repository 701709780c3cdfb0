/*
 * Parses a JSON reply into one PermissionContextApi value through parse_PermissionContextApi,
 * passing the call context along unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.PermissionContextApi
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationContextsProxyResolvePermissionContextClosure2 : ((JsonElement, CallContext) -> PermissionContextApi) {
    override fun invoke(json: JsonElement, context: CallContext): PermissionContextApi {
        return parse_PermissionContextApi(json, context)
    }
}
