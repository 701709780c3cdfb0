/*
 * A stateless singleton that turns a reply into a Batch of refs to DocumentFolder, not a List, by
 * passing both arguments to parse_Batch_Ref_DocumentFolder.
 */
package circlet.client.api.impl

import circlet.client.api.DocumentFolder
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object PersonalDocumentsProxyListFoldersClosure2 : (JsonElement, CallContext) -> Batch<Ref<DocumentFolder>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<DocumentFolder>> = parse_Batch_Ref_DocumentFolder(json, context)
}
