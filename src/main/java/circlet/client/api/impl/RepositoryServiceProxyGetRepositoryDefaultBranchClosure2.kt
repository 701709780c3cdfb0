/*
 * Reads the JSON element as a primitive value and returns it as a string; the call context is not
 * used.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.stringValue

internal object RepositoryServiceProxyGetRepositoryDefaultBranchClosure2 : (JsonElement, CallContext) -> String {
    override fun invoke(json: JsonElement, context: CallContext): String = json.asValue().stringValue()
}
