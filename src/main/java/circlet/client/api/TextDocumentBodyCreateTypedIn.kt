/*
 * Creation input that takes both its type and its markdown from docContent, so the two always come
 * from one source.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class TextDocumentBodyCreateTypedIn(
    val docContent: TextDocumentContent
) : TextDocumentBodyCreateInBase {
    override fun contentType(): DraftDocumentType = docContent.contentType()
    override fun toMarkdown(): String = docContent.toMarkdown()
}
