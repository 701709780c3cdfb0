/*
 * Reads the JSON reply as a scalar through asValue and returns it as a Boolean. The call context
 * is not used, and no list or object is parsed.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.boolValue

internal object ApplicationContextsProxyHasAdminRightsClosure2 : ((JsonElement, CallContext) -> Boolean) {
    override fun invoke(json: JsonElement, context: CallContext): Boolean {
        return json.asValue().boolValue()
    }
}
