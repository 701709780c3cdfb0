package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A text document's content written in markdown.
 */
@ApiSerializable
data class MdTextDocumentContent(val markdown: String) : TextDocumentContent {
    /**
     * The content is already markdown, so it is returned with no conversion.
     */
    override fun toMarkdown(): String = markdown

    override fun contentType(): DraftDocumentType = DraftDocumentType.MARKDOWN
}
