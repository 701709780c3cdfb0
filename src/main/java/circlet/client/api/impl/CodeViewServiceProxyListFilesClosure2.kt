/*
 * Converts the JSON element into a List<GitFile> by passing it with the call context to
 * parse_List_GitFile.
 */
package circlet.client.api.impl

import circlet.client.api.GitFile
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the listed files.
 */
internal object CodeViewServiceProxyListFilesClosure2 : (JsonElement, CallContext) -> List<GitFile> {
    override fun invoke(json: JsonElement, context: CallContext): List<GitFile> = parse_List_GitFile(json, context)
}
