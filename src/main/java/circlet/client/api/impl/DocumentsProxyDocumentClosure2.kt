/*
 * Stateless function object that turns a JSON element and its call context into a Ref<Document>
 * through parse_Ref_Document.
 */
package circlet.client.api.impl

import circlet.client.api.Document
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object DocumentsProxyDocumentClosure2 : (JsonElement, CallContext) -> Ref<Document> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<Document> = parse_Ref_Document(json, context)
}
