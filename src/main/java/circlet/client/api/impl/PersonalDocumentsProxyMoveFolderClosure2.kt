/*
 * A singleton parser that turns a reply into a single Ref<DocumentFolder> by passing the JSON
 * element and call context to parse_Ref_DocumentFolder.
 */
package circlet.client.api.impl

import circlet.client.api.DocumentFolder
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PersonalDocumentsProxyMoveFolderClosure2 : (JsonElement, CallContext) -> Ref<DocumentFolder> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<DocumentFolder> = parse_Ref_DocumentFolder(json, context)
}
