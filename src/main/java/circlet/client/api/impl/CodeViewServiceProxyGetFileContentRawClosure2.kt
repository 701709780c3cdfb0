/*
 * Stateless function object that converts a JSON element into RawFileContent through
 * parse_RawFileContent, forwarding the call context.
 */
package circlet.client.api.impl

import circlet.client.api.RawFileContent
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetFileContentRawClosure2 : Function2<JsonElement, CallContext, RawFileContent> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_RawFileContent(json, context)
}
