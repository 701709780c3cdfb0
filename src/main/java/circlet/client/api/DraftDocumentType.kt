/*
 * The formats a draft's text can take: markdown or rich text.
 */
package circlet.client.api

enum class DraftDocumentType {
    MARKDOWN,
    RICH_TEXT
}
