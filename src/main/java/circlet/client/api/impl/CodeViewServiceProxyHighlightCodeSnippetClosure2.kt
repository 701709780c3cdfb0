package circlet.client.api.impl

import circlet.client.api.FileContent
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The highlighted snippet comes back as file content.
 */
internal object CodeViewServiceProxyHighlightCodeSnippetClosure2 : (JsonElement, CallContext) -> FileContent {
    /**
     * Reads the reply with the general file content parser, passing the call context along.
     */
    override fun invoke(json: JsonElement, context: CallContext): FileContent = parse_FileContent(json, context)
}
