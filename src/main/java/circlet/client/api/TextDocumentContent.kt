/*
 * Content source from which the create and update inputs read markdown and type.
 */
package circlet.client.api

interface TextDocumentContent {
    fun toMarkdown(): String
    fun contentType(): DraftDocumentType
}
