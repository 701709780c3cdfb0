/*
 * Reads the reply as a single JSON value and converts it with boolValue, as the profile
 * team-member check does; the context goes unused.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.boolValue

/**
 * The reply is a bare boolean.
 */
internal object ProjectsProxyProjectExistsClosure2 : (JsonElement, CallContext) -> Boolean {
    override fun invoke(json: JsonElement, context: CallContext): Boolean = json.asValue().boolValue()
}
