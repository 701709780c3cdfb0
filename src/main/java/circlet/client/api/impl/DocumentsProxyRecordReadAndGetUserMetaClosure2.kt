/*
 * Stateless function object that parses a JSON element, with its call context, into a
 * DocumentUserMeta through parse_DocumentUserMeta.
 */
package circlet.client.api.impl

import circlet.client.api.DocumentUserMeta
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object DocumentsProxyRecordReadAndGetUserMetaClosure2 : (JsonElement, CallContext) -> DocumentUserMeta {
    override fun invoke(json: JsonElement, context: CallContext): DocumentUserMeta = parse_DocumentUserMeta(json, context)
}
