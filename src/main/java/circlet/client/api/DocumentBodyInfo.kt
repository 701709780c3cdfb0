package circlet.client.api

/**
 * The body of a document, of one of the [DocumentBodyType] kinds.
 */
interface DocumentBodyInfo {
    fun bodyType(): DocumentBodyType
    /**
     * With bodyType(), this is the pair that findDocumentByBody and documentForBody take.
     */
    fun bodyId(): String
}
