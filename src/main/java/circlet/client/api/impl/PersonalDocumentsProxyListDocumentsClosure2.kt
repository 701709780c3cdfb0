/*
 * Reads a reply as a Batch of Document refs, rather than a plain List, by calling
 * parse_Batch_Ref_Document.
 */
package circlet.client.api.impl

import circlet.client.api.Document
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object PersonalDocumentsProxyListDocumentsClosure2 : (JsonElement, CallContext) -> Batch<Ref<Document>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<Document>> = parse_Batch_Ref_Document(json, context)
}
