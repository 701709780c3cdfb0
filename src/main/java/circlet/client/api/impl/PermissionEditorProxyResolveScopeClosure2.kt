/*
 * Turns a reply into an XScopeApi value by passing the JSON element and call context to
 * parse_XScopeApi.
 */
package circlet.client.api.impl

import circlet.client.api.XScopeApi
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionEditorProxyResolveScopeClosure2 : (JsonElement, CallContext) -> XScopeApi {
    override fun invoke(json: JsonElement, context: CallContext): XScopeApi = parse_XScopeApi(json, context)
}
