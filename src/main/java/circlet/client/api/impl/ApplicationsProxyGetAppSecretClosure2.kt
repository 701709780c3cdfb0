/*
 * Reads the JSON element as a single primitive and returns its string value; the call context is
 * accepted for the function type but never used.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.stringValue

internal object ApplicationsProxyGetAppSecretClosure2 : (JsonElement, CallContext) -> String {
    override fun invoke(json: JsonElement, context: CallContext): String = json.asValue().stringValue()
}
