/*
 * Reads the JSON element as a single primitive value and returns it as a boolean; the call context
 * goes unused here.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.boolValue

internal object RepositoryServiceProxyCanCreateRepositoryClosure2 : (JsonElement, CallContext) -> Boolean {
    override fun invoke(json: JsonElement, context: CallContext): Boolean = json.asValue().boolValue()
}
