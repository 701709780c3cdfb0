/*
 * Wraps the list parser as a function object, so a remote call can turn its JSON response, with
 * the call context, into unfurl domains.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationUnfurlDomain
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationUnfurlsProxyGetUnfurlDomainsClosure2 : ((JsonElement, CallContext) -> List<ApplicationUnfurlDomain>) {
    override fun invoke(json: JsonElement, context: CallContext): List<ApplicationUnfurlDomain> {
        return parse_List_ApplicationUnfurlDomain(json, context)
    }
}
