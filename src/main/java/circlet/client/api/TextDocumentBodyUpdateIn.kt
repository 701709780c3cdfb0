/*
 * Update input deriving both its type and its markdown from docContent. pmModel returns null here,
 * unlike the reset input, which returns its model.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class TextDocumentBodyUpdateIn(
    val docContent: TextDocumentContent
) : TextDocumentBodyUpdateInBase {
    override fun contentType(): DraftDocumentType = docContent.contentType()

    override fun toMarkdown(): String = docContent.toMarkdown()
    override fun pmModel(): String? = null
}
