package circlet.client.api

/**
 * The body of a document being created.
 */
interface DocumentBodyCreateIn<T : DocumentBodyInfo> {
    /**
     * The kind of body this input creates, matching the body info type T.
     */
    val bodyType: DocumentBodyType
}
