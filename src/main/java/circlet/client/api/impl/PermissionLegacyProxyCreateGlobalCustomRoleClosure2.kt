/*
 * Reads the JSON element as a single value and returns its string, so the result is a plain
 * String; the call context goes unused.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.stringValue

internal object PermissionLegacyProxyCreateGlobalCustomRoleClosure2 : Function2<JsonElement, CallContext, String> {
    override fun invoke(json: JsonElement, context: CallContext): String {
        return json.asValue().stringValue()
    }
}
