/*
 * Returns the JSON element's string after reading it as a single value. The CallContext parameter
 * is accepted to fit Function2 but is never read.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.stringValue

internal object PermissionLegacyProxyCreateProjectCustomRoleClosure2 : Function2<JsonElement, CallContext, String> {
    override fun invoke(json: JsonElement, context: CallContext): String {
        return json.asValue().stringValue()
    }
}
