/*
 * A stateless singleton function that reads a JSON element as a single value and returns its
 * boolean, while the call context is accepted but never used.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.boolValue

internal object TeamDirectoryProxyCheckProfileIsTeamMemberClosure2 : Function2<JsonElement, CallContext, Boolean> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Boolean {
        return json.asValue().boolValue()
    }
}
