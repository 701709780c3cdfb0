/*
 * Maps a JSON reply to a list of ApplicationAuthorizationInContext values. It uses the same parser
 * as the applications variant, so both replies are read the same way.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationContextsProxyGetAuthorizedContextsFullClosure2 : ((JsonElement, CallContext) -> List<ApplicationAuthorizationInContext>) {
    override fun invoke(json: JsonElement, context: CallContext): List<ApplicationAuthorizationInContext> {
        return parse_List_ApplicationAuthorizationInContext(json, context)
    }
}
