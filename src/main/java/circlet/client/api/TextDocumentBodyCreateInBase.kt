/*
 * Contract for text body creation inputs: bodyType is fixed to TEXT, and implementers supply the
 * type and the markdown.
 */
package circlet.client.api

interface TextDocumentBodyCreateInBase : DocumentBodyCreateIn<TextDocumentBodyInfo> {
    override val bodyType: DocumentBodyType
        get() = DocumentBodyType.TEXT
    fun contentType(): DraftDocumentType
    fun toMarkdown(): String
}
