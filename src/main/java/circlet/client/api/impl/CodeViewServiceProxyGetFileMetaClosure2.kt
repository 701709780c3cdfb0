/*
 * Decodes a JSON element into FileMeta by calling parse_FileMeta with the element and the call
 * context, as a singleton with no state.
 */
package circlet.client.api.impl

import circlet.client.api.FileMeta
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetFileMetaClosure2 : Function2<JsonElement, CallContext, FileMeta> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_FileMeta(json, context)
}
