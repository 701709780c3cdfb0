/*
 * Turns a JSON element into FileContent by passing it and the call context to parse_FileContent;
 * the object keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.FileContent
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetFileContentClosure2 : Function2<JsonElement, CallContext, FileContent> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_FileContent(json, context)
}
