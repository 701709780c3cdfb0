/*
 * Reads a reply that is a bare JSON value and converts it to Boolean; the call context is ignored.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.boolValue

internal object ProfilesProxyCheckProfileIsTeamMemberClosure2 : (JsonElement, CallContext) -> Boolean {
    override fun invoke(json: JsonElement, context: CallContext): Boolean = json.asValue().boolValue()
}
