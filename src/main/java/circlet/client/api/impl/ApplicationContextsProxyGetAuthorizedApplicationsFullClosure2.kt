/*
 * Converts a JSON reply into a list of ApplicationAuthorizationInContext values. It hands the
 * element and call context to the same list parser that the contexts variant uses.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationContextsProxyGetAuthorizedApplicationsFullClosure2 : ((JsonElement, CallContext) -> List<ApplicationAuthorizationInContext>) {
    override fun invoke(json: JsonElement, context: CallContext): List<ApplicationAuthorizationInContext> {
        return parse_List_ApplicationAuthorizationInContext(json, context)
    }
}
