package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A text body known by its id.
 */
@ApiSerializable
data class TextDocumentBodyInfo(val id: String) : DocumentBodyInfo {
    /**
     * This is always TEXT, whatever the id.
     */
    override fun bodyType(): DocumentBodyType = DocumentBodyType.TEXT
    /**
     * This is the id given at construction.
     */
    override fun bodyId(): String = id
}
