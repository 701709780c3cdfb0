/*
 * Contract for text body update inputs, with bodyType fixed to TEXT. The type, markdown and model
 * accessors may each return null.
 */
package circlet.client.api

interface TextDocumentBodyUpdateInBase : DocumentBodyUpdateIn<TextDocumentBodyInfo> {
    override val bodyType: DocumentBodyType
        get() = DocumentBodyType.TEXT
    fun contentType(): DraftDocumentType?

    fun toMarkdown(): String?
    fun pmModel(): String?
}
