package circlet.client.api

/**
 * How a document opens.
 */
enum class DocumentMode
