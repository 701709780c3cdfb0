/*
 * Converts a JSON element into an AccessRecord by handing it and the call context to
 * parse_AccessRecord; the object keeps no state.
 */
package circlet.client.api.impl

import circlet.platform.api.AccessRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationsProxyGetLastClientCredentialsAccessClosure2 : (JsonElement, CallContext) -> AccessRecord {
    override fun invoke(json: JsonElement, context: CallContext): AccessRecord = parse_AccessRecord(json, context)
}
