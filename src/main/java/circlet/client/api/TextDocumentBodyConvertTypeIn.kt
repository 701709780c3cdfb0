/*
 * Update input carrying only a new document type, so toMarkdown and pmModel both return null.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class TextDocumentBodyConvertTypeIn(
    val type: DraftDocumentType
) : TextDocumentBodyUpdateInBase {
    override fun contentType(): DraftDocumentType = type

    override fun toMarkdown(): String? = null

    override fun pmModel(): String? = null
}
