package circlet.client.api

/**
 * A change to the body of a document.
 */
interface DocumentBodyUpdateIn<T : DocumentBodyInfo> {
    /**
     * The kind of body this change applies to, matching the body info type T.
     */
    val bodyType: DocumentBodyType
}
