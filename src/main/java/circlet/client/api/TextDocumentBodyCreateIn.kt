/*
 * Creation input pairing an explicit type, RICH_TEXT by default, with content. Markdown comes from
 * docContent, but the type need not match docContent.contentType().
 */
package circlet.client.api

import circlet.platform.api.annotations.NotHttpApi
import circlet.platform.api.serialization.ApiSerializable

@NotHttpApi
@ApiSerializable
class TextDocumentBodyCreateIn(
    val type: DraftDocumentType = DraftDocumentType.RICH_TEXT,
    val docContent: TextDocumentContent
) : TextDocumentBodyCreateInBase {
    override fun contentType(): DraftDocumentType = type
    override fun toMarkdown(): String = docContent.toMarkdown()
}
