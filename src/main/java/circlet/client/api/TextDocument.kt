/*
 * Holds the text body of a document as a serializable value, with a reset counter, an optional
 * version and model, and attachments from which unfurls are extracted. A companion factory builds
 * placeholder instances marked with a sentinel reset counter.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.Unfurl

@ApiSerializable
data class TextDocument(
    val id: String,
    val resetCounter: Long,
    val version: Long?,
    val type: DraftDocumentType,
    val text: String,
    val model: String?,
    val attachments: List<AttachmentInfo>? = null
) : DocumentBodyInfo {
    override fun bodyType(): DocumentBodyType = DocumentBodyType.TEXT

    override fun bodyId(): String = id

    /**
     * Null attachments count as an empty list. Only attachments whose details are UnfurlAttachment
     * contribute their unfurl.
     */
    fun getUnfurls(): List<Unfurl> = (attachments ?: emptyList())
        .map { it.details }
        .filterIsInstance<UnfurlAttachment>()
        .map { it.unfurl }

    fun uneditable(): TextDocument = uneditable(id, type)

    /**
     * Logs the text length rather than the text, and leaves out model.
     */
    override fun toString(): String {
        return "TextDocument(id=$id, resetCounter=$resetCounter, version=$version, type=$type, text length=${text.length}, attachments=$attachments)"
    }

    companion object {
        /**
         * Empty text, null version and model, and a resetCounter of UNDEFINED_RESET_COUNTER (-1).
         */
        fun uneditable(id: String, type: DraftDocumentType) = TextDocument(
            id = id,
            version = null,
            type = type,
            text = "",
            resetCounter = UNDEFINED_RESET_COUNTER,
            model = null
        )

        const val UNDEFINED_RESET_COUNTER = -1L
    }
}
