/*
 * Reads the JSON element as a single primitive and returns it as an Int; the call context goes
 * unused.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.intValue

internal object ApplicationsProxyGetAppsCountClosure2 : (JsonElement, CallContext) -> Int {
    override fun invoke(json: JsonElement, context: CallContext): Int = json.asValue().intValue()
}
