/*
 * Passes the JSON reply and call context to parse_OpenInIDELinks and returns the resulting
 * OpenInIDELinks.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.OpenInIDELinks
import runtime.json.JsonElement

internal object RdWorkspaceServiceProxyOpenInIdeLinksClosure2 : (JsonElement, CallContext) -> OpenInIDELinks {
    override fun invoke(json: JsonElement, context: CallContext): OpenInIDELinks = json.parse_OpenInIDELinks(context)
}
