package circlet.client.api

/**
 * What every kind of document folder has.
 */
interface DocumentFolderBase {
    /**
     * DocumentFolder implements this with its record id.
     */
    val id: String
}
